/*
 * Counts MythicMobs kills made by players. Each kill adds 1 to a counter named after the mob type
 * and 1 to the total mythic kill counter, all tagged "DIAMOND_SWORD". Kills of mobs listed as
 * bosses also add 1 to the boss kill total. Every write runs on an async chain named by the
 * killer's UUID.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;

import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

public class MythicEvents implements Listener {

    @EventHandler
    public void onMythicMobDeath(@NotNull MythicMobDeathEvent event) {
        if (!Depends.isMythicMobs()) return;

        // Kills by non-players, including kills with no killer, record nothing.
        if (!(event.getKiller() instanceof Player)) return;

        if (event.getMobType().getEntityTypeString() == null) return;

        if (event.getKiller() != null) {
            // The per-mob name is taken from the mob type's string form: everything after the
            // first 10 characters, up to the first "}" (cut in the async task).
            String type = event.getMobType().toString().substring(10);
            UUID killer = event.getKiller().getUniqueId();
            // Bosses are matched on the lowercased mob ID (Kills.MythicBosses is kept lowercase).
            if (RDQ.getInstance().getSettings().getMythicBosses().contains(event.getMobType().getInternalName().toLowerCase())) {
                PluginManager.newSharedChain(event.getKiller().getUniqueId().toString()).async(() -> {
                    RStatisticsController.incrementOrNewStatistic(
                            killer,
                            RStat.TOTAL_MM_BOSS_KILLS.name(),
                            RStat.TOTAL_MM_BOSS_KILLS.getType(), "DIAMOND_SWORD", 1.0);

                }).execute();
            }
            PluginManager.newSharedChain(event.getKiller().getUniqueId().toString()).async(() -> {
                // This substring is computed inside the async task, so it runs off the event
                // thread.
                String mobType = type.substring(0, type.indexOf("}"));
                RStatisticsController.incrementOrNewStatistic(
                        killer,
                        mobType,
                        "MYTHICMOB",
                        "DIAMOND_SWORD", 1.0);
                RStatisticsController.incrementOrNewStatistic(
                        killer,
                        RStat.TOTAL_MM_KILLS.name(),
                        RStat.TOTAL_MM_KILLS.getType(), "DIAMOND_SWORD", 1.0);

            }).execute();
        }
    }
}
