// Stand-in for the Towny API (com.palmergames.bukkit.towny.object.Resident): a player known to Towny, with town, ranks and titles.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.exceptions.TownyException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A resident. */
public class Resident {
    private final UUID uuid;
    private final String name;
    private final List<String> townRanks = new ArrayList<>();
    private final List<String> nationRanks = new ArrayList<>();
    private Town town;
    private long joinedTownAt;

    public Resident(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public boolean hasTown() {
        return town != null;
    }

    public Town getTown() throws NotRegisteredException {
        if (town == null) {
            throw new NotRegisteredException(name + " has no town");
        }
        return town;
    }

    /** Moves the resident into a town (or out with null), recording when. */
    public void setTown(Town town) {
        if (this.town != null) {
            this.town.getResidents().remove(this);
        }
        this.town = town;
        this.joinedTownAt = town == null ? 0 : System.currentTimeMillis();
        if (town != null) {
            town.getResidents().add(this);
        }
    }

    public long getJoinedTownAt() {
        return joinedTownAt;
    }

    public boolean hasNation() {
        return town != null && town.hasNation();
    }

    public Nation getNation() throws TownyException {
        return getTown().getNation();
    }

    public boolean isMayor() {
        return town != null && town.getMayor() == this;
    }

    public boolean isKing() {
        return hasNation() && town.getMayor() == this && getNationOrNull().getCapital() == town;
    }

    private Nation getNationOrNull() {
        try {
            return getNation();
        } catch (TownyException e) {
            return null;
        }
    }

    /** The name with its title: "King ", "Mayor " or none. */
    public String getNamePrefix() {
        return (isKing() ? "King " : isMayor() ? "Mayor " : "") + name;
    }

    public List<String> getTownRanks() {
        return townRanks;
    }

    public boolean hasTownRank(String rank) {
        return townRanks.stream().anyMatch(rank::equalsIgnoreCase);
    }

    public List<String> getNationRanks() {
        return nationRanks;
    }

    public boolean hasNationRank(String rank) {
        return nationRanks.stream().anyMatch(rank::equalsIgnoreCase);
    }
}
