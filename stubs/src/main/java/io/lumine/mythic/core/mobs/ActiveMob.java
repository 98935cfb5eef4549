// Stand-in for the MythicMobs API (io.lumine.mythic.core.mobs.ActiveMob): a living entity that is a mythic mob of a type.
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.mobs.MythicMob;

import java.util.UUID;

/** A spawned mythic mob. */
public class ActiveMob {
    private final UUID uuid;
    private final MythicMob type;

    public ActiveMob(UUID uuid, MythicMob type) {
        this.uuid = uuid;
        this.type = type;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public MythicMob getType() {
        return type;
    }

    public String getMobType() {
        return type.getInternalName();
    }
}
