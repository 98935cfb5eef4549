// Stand-in for the Bukkit API (org.bukkit.block.CreatureSpawner): a mob spawner block state.
package org.bukkit.block;

public interface CreatureSpawner extends BlockState {
}
