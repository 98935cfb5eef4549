// Stand-in for the Towny API (com.palmergames.bukkit.towny.object.Town): a town with residents, a mayor, claimed town blocks and maybe a nation.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

/** A town. */
public class Town {
    private final String name;
    private final UUID uuid;
    private final List<Resident> residents = new ArrayList<>();
    private final List<TownBlock> townBlocks = new ArrayList<>();
    private Resident mayor;
    private Nation nation;

    public Town(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("Town:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public List<Resident> getResidents() {
        return residents;
    }

    public Resident getMayor() {
        return mayor;
    }

    public void setMayor(Resident mayor) {
        this.mayor = mayor;
    }

    public boolean hasNation() {
        return nation != null;
    }

    public Nation getNation() throws NotRegisteredException {
        if (nation == null) {
            throw new NotRegisteredException(name + " is not in a nation");
        }
        return nation;
    }

    public void setNation(Nation nation) {
        this.nation = nation;
    }

    public Collection<TownBlock> getTownBlocks() {
        return townBlocks;
    }

    public int getNumTownBlocks() {
        return townBlocks.size();
    }

    /** True when the location's chunk is one of this town's blocks. */
    public boolean isInsideTown(Location location) {
        String world = location.getWorld() == null ? null : location.getWorld().getName();
        int cx = location.getBlockX() >> 4;
        int cz = location.getBlockZ() >> 4;
        return townBlocks.stream().anyMatch(b -> b.getX() == cx && b.getZ() == cz
                && (world == null || world.equals(b.getWorldName())));
    }
}
