// Stand-in for the Towny API (com.palmergames.bukkit.towny.object.TownBlockData): settings of a plot type (map key, cost).
package com.palmergames.bukkit.towny.object;

/** Plot type settings; subclasses may override. */
public class TownBlockData {
    public String getMapKey() {
        return "+";
    }

    public double getCost() {
        return 0;
    }
}
