// Stand-in for the MythicMobs API (io.lumine.mythic.api.mobs.MythicMob): a mob type with its internal name and base entity type.
package io.lumine.mythic.api.mobs;

/** A mob type; toString() is "MythicMob{internalName}". */
public class MythicMob {
    private final String internalName;
    private final String entityType;

    public MythicMob(String internalName, String entityType) {
        this.internalName = internalName;
        this.entityType = entityType;
    }

    public String getInternalName() {
        return internalName;
    }

    /** The base entity type, e.g. "ZOMBIE". */
    public String getEntityTypeString() {
        return entityType;
    }

    @Override
    public String toString() {
        return "MythicMob{" + internalName + "}";
    }
}
