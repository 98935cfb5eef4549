// Stand-in for the Towny API (com.palmergames.bukkit.towny.TownyAPI): looks up residents and towns kept by host.plugins.TownyPlugin.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownBlock;

import host.plugins.TownyPlugin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Towny lookups. */
public final class TownyAPI {
    private static final TownyAPI INSTANCE = new TownyAPI();

    private TownyAPI() {
    }

    public static TownyAPI getInstance() {
        return INSTANCE;
    }

    /** The resident with that UUID, or null. */
    public Resident getResident(UUID uuid) {
        return TownyPlugin.get().residents().get(uuid);
    }

    /** The resident with that name (any case), or null. */
    public Resident getResident(String name) {
        return TownyPlugin.get().residents().values().stream()
                .filter(r -> r.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** The player's town, or null. */
    public Town getTown(Player player) {
        Resident r = getResident(player.getUniqueId());
        return r == null || !r.hasTown() ? null : TownyPlugin.townOf(r);
    }

    /** The town with that name (any case), or null. */
    public Town getTown(String name) {
        return TownyPlugin.get().towns().get(name.toLowerCase());
    }

    /** The claimed block at a location, or null. */
    public TownBlock getTownBlock(Location location) {
        return TownyPlugin.get().blockAt(location);
    }
}
