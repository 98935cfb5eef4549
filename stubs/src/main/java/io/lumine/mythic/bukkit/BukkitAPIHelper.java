// Stand-in for the MythicMobs API (io.lumine.mythic.bukkit.BukkitAPIHelper): whether a Bukkit entity is a mythic mob.
package io.lumine.mythic.bukkit;

import host.plugins.MythicMobsPlugin;

import io.lumine.mythic.core.mobs.ActiveMob;

import java.util.UUID;

import org.bukkit.entity.Entity;

/** Entity lookups. */
public class BukkitAPIHelper {
    public boolean isMythicMob(Entity entity) {
        return entity != null && isMythicMob(entity.getUniqueId());
    }

    public boolean isMythicMob(UUID uuid) {
        return MythicMobsPlugin.get().active().containsKey(uuid);
    }

    /** The active mob of an entity, or null. */
    public ActiveMob getMythicMobInstance(Entity entity) {
        return entity == null ? null : MythicMobsPlugin.get().active().get(entity.getUniqueId());
    }
}
