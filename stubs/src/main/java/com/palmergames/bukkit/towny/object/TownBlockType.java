// Stand-in for the Towny API (com.palmergames.bukkit.towny.object.TownBlockType): a plot type, equal by name.
package com.palmergames.bukkit.towny.object;

import java.util.Locale;

/** A plot type. */
public class TownBlockType {
    public static final TownBlockType RESIDENTIAL = new TownBlockType("default", new TownBlockData());

    private final String name;
    private final TownBlockData data;

    public TownBlockType(String name, TownBlockData data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public TownBlockData getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TownBlockType t && t.name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        return name.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
