// Stand-in for the Bukkit API (org.bukkit.block.Hopper): a hopper block state.
package org.bukkit.block;

public interface Hopper extends Container {
}
