/*
 * Counts EcoJobs level-ups as statistics: each level gained adds one to a per-job statistic and
 * one to the overall JOBS_LEVELS_GAINED total, both tagged with the job's icon material.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;
import com.willfp.ecojobs.api.event.PlayerJobLevelUpEvent;

import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

public class EcoJobEvents implements Listener {

    @EventHandler
    public void onJobLevel(@NotNull PlayerJobLevelUpEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        // For example, a job named miner gives MINER_LEVELS_GAINED.
        String stat = event.getJob().getName().toUpperCase() + "_LEVELS_GAINED";
        String material = event.getJob().getIcon(event.getPlayer()).getType().toString();

        // Shared chains with the same name run one after another, so a player's statistic writes
        // happen in order.
        PluginManager.newSharedChain(uuid.toString()).async(() -> {
            RStatisticsController.incrementOrNewStatistic(uuid, stat, RStat.JOBS_LEVELS_GAINED.getType(), material, 1);
            RStatisticsController.incrementOrNewStatistic(uuid, RStat.JOBS_LEVELS_GAINED.name(), RStat.JOBS_LEVELS_GAINED.getType(), material, 1);
        }).execute();

    }

}
