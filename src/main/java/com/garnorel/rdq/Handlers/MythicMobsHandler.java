package com.garnorel.rdq.Handlers;

import io.lumine.mythic.bukkit.MythicBukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

/**
 * The plugin's use of MythicMobs: telling MythicMobs entities apart and listing the mob types.
 */
public class MythicMobsHandler {

    /**
     * True when the entity is a MythicMobs mob.
     */
    public static boolean isMythicMob(Entity entity) {
        return entity != null && MythicBukkit.inst().getMobManager().isMythicMob(entity);
    }

    /**
     * The internal names of the configured MythicMobs mob types, as a new list.
     */
    public List<String> getMythicMobs() {
        return new ArrayList<>(MythicBukkit.inst().getMobManager().getMobNames());
    }
}
