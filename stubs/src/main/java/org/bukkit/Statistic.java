// Stand-in for the Bukkit API (org.bukkit.Statistic): the player statistics the plugin reads.
package org.bukkit;

public enum Statistic {
    KILL_ENTITY(Type.ENTITY);

    private final Type type;

    Statistic(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public boolean isSubstatistic() {
        return type != Type.UNTYPED;
    }

    /** What a statistic is counted per. */
    public enum Type {
        UNTYPED, ITEM, BLOCK, ENTITY
    }
}
