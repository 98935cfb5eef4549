// Stand-in for the MythicMobs API (io.lumine.mythic.core.mobs.MobExecutor): mob types and active mobs, kept by host.plugins.MythicMobsPlugin.
package io.lumine.mythic.core.mobs;

import host.plugins.MythicMobsPlugin;

import io.lumine.mythic.api.mobs.MythicMob;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.entity.Entity;

/** The mob manager. */
public class MobExecutor {
    /** Internal names of all mob types. */
    public Collection<String> getMobNames() {
        return new ArrayList<>(MythicMobsPlugin.get().types().keySet());
    }

    public Collection<MythicMob> getMobTypes() {
        return new ArrayList<>(MythicMobsPlugin.get().types().values());
    }

    public Optional<MythicMob> getMythicMob(String name) {
        return Optional.ofNullable(MythicMobsPlugin.get().types().get(name));
    }

    public boolean isActiveMob(UUID uuid) {
        return MythicMobsPlugin.get().active().containsKey(uuid);
    }

    public boolean isMythicMob(Entity entity) {
        return entity != null && isActiveMob(entity.getUniqueId());
    }

    public Optional<ActiveMob> getActiveMob(UUID uuid) {
        return Optional.ofNullable(MythicMobsPlugin.get().active().get(uuid));
    }
}
