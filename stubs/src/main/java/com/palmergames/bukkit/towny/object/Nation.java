// Stand-in for the Towny API (com.palmergames.bukkit.towny.object.Nation): a nation of towns; its king is the capital's mayor.
package com.palmergames.bukkit.towny.object;

import java.util.ArrayList;
import java.util.List;

/** A nation. */
public class Nation {
    private final String name;
    private final Town capital;
    private final long registered = System.currentTimeMillis();
    private final List<Town> towns = new ArrayList<>();

    public Nation(String name, Town capital) {
        this.name = name;
        this.capital = capital;
        towns.add(capital);
    }

    public String getName() {
        return name;
    }

    public Town getCapital() {
        return capital;
    }

    public Resident getKing() {
        return capital.getMayor();
    }

    public long getRegistered() {
        return registered;
    }

    public List<Town> getTowns() {
        return towns;
    }
}
