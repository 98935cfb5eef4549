// Stand-in for the Towny API (com.palmergames.bukkit.towny.object.TownBlockTypeHandler): the registry of plot types, kept by host.plugins.TownyPlugin.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.TownyException;

import host.plugins.TownyPlugin;

/** Plot type registry. */
public final class TownBlockTypeHandler {
    private TownBlockTypeHandler() {
    }

    public static boolean exists(String name) {
        return getType(name) != null;
    }

    /** The registered type of that name, or null. */
    public static TownBlockType getType(String name) {
        return TownyPlugin.get().types().get(name.toLowerCase());
    }

    public static void registerType(TownBlockType type) throws TownyException {
        if (TownyPlugin.get().types().putIfAbsent(type.getName().toLowerCase(), type) != null) {
            throw new TownyException("A plot type named " + type.getName() + " is already registered.");
        }
    }
}
