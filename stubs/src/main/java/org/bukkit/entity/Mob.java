// Stand-in for the Bukkit API (org.bukkit.entity.Mob): a living entity driven by the game.
package org.bukkit.entity;

public interface Mob extends LivingEntity {
}
