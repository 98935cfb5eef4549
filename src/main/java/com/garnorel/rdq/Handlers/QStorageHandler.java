/*
 * Switches on or off every storage entry owned by a player, matching the entry's player string
 * against the UUID text case-insensitively. Entries already in the target state are left
 * untouched.
 */
package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.RDQ;

import org.bukkit.entity.Player;

public class QStorageHandler {
    public static void stopQStorage(Player player) {
        RDQ.getInstance().getSettings().getQStorage().forEach((uuid, rStorage) -> {
            if (rStorage.getPlayer().equalsIgnoreCase(player.getUniqueId().toString()) && rStorage.isToggle()) {
                rStorage.setToggle(false);
            }
        });
    }

    public static void startQStorage(Player player) {
        RDQ.getInstance().getSettings().getQStorage().forEach((uuid, rStorage) -> {
            if (rStorage.getPlayer().equalsIgnoreCase(player.getUniqueId().toString()) && !rStorage.isToggle()) {
                rStorage.setToggle(true);
            }
        });
    }
}
