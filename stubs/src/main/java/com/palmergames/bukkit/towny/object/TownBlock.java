// Stand-in for the Towny API (com.palmergames.bukkit.towny.object.TownBlock): one claimed chunk with its plot type.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

/** A claimed chunk of a world. */
public class TownBlock {
    private final String world;
    private final int x;
    private final int z;
    private Town town;
    private TownBlockType type = TownBlockType.RESIDENTIAL;

    public TownBlock(String world, int x, int z, Town town) {
        this.world = world;
        this.x = x;
        this.z = z;
        this.town = town;
    }

    public String getWorldName() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public boolean hasTown() {
        return town != null;
    }

    public Town getTown() throws NotRegisteredException {
        if (town == null) {
            throw new NotRegisteredException("TownBlock " + x + "," + z + " has no town");
        }
        return town;
    }

    public TownBlockType getType() {
        return type;
    }

    public void setType(TownBlockType type) {
        this.type = type;
    }
}
