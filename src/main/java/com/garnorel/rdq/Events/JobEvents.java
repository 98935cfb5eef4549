/*
 * Records Jobs Reborn level-ups and payments as player statistics. Each event updates two
 * counters: one per job, named from the uppercased job name plus a suffix, and one total counter.
 * Both are tagged with the job's GUI item material and written on an async chain named by the
 * player's UUID.
 */
package com.garnorel.rdq.Events;

import com.gamingmesh.jobs.api.JobsLevelUpEvent;
import com.gamingmesh.jobs.api.JobsPrePaymentEvent;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;

import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

public class JobEvents implements Listener {

    @EventHandler
    public void onJobLevel(@NotNull JobsLevelUpEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        // For example, a job named "Miner" gives the counter name "MINER_LEVELS_GAINED"; the total
        // counter uses the RStat name.
        String stat = event.getJob().getName().toUpperCase() + "_LEVELS_GAINED";
        // The name and material are read on the event thread and captured for the async task.
        String material = event.getJob().getGuiItem().getType().toString();
        PluginManager.newSharedChain(uuid.toString()).async(() -> {
            RStatisticsController.incrementOrNewStatistic(uuid,
                    stat,
                    RStat.JOBS_LEVELS_GAINED.getType(),
                    material, 1);
            RStatisticsController.incrementOrNewStatistic(uuid,
                    RStat.JOBS_LEVELS_GAINED.name(),
                    RStat.JOBS_LEVELS_GAINED.getType(),
                    material, 1);

        }).execute();
    }

    /**
     * Each payment event adds the amount paid to both the per-job and the total counter.
     */
    @EventHandler
    public void onJobPayment(@NotNull JobsPrePaymentEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        String stat = event.getJob().getName().toUpperCase() + "_VAULT_GAINED";
        String material = event.getJob().getGuiItem().getType().toString();
        PluginManager.newSharedChain(uuid.toString()).async(() -> {
            // Unlike the name and material, the amount is read from the event inside the async
            // task.
            RStatisticsController.incrementOrNewStatistic(uuid,
                    stat,
                    RStat.JOBS_VAULT_GAINED.getType(),
                    material, event.getAmount());
            RStatisticsController.incrementOrNewStatistic(uuid,
                    RStat.JOBS_VAULT_GAINED.name(),
                    RStat.JOBS_VAULT_GAINED.getType(),
                    material, event.getAmount());

        }).execute();
    }

}
