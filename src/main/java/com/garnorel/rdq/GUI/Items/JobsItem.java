/*
 * Turns a jobs token into progress in a chosen job. The icon is the same configured token item for
 * every job. A click checks the per-job permission and takes one token from the main hand, though
 * operators keep theirs. It then finds the job by name among those registered with the Jobs plugin
 * and refuses if the player is at or above that job's configured level cap. Otherwise it adds
 * experience to the player's current or archived progression, records two usage statistics
 * asynchronously and sends a success message.
 */
package com.garnorel.rdq.GUI.Items;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.Job;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Items.Jobs.RJobsToken;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.ItemInfo;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class JobsItem extends AbstractItem {

    private final Job job;

    public JobsItem(Job job) {
        this.job = job;
    }

    @Override
    public ItemProvider getItemProvider() {
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken");
        // The configured material is uppercased, so "paper" in the config resolves to
        // Material.PAPER.
        return Utils.createItem(Material.valueOf(itemInfo.material().toUpperCase()),
                itemInfo.name(),
                itemInfo.lore());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        if (!player.hasPermission("RaindropQuests.item.jobstoken." + job.getName())) {
            Utils.sendMessage(player, "<red>You do not the RDQ have permission..");
            return;
        }
        // Operators skip removal entirely. For anyone else, a false result means no token was
        // taken, so nothing further happens.
        if (!player.isOp() && !Utils.removeItemInMainHand(player, new RJobsToken(player).getItem())) {
            return;
        }

        // The loop variable is the registered Job whose name equals the field's job name, and the
        // break stops at the first match.
        for (Job job : Jobs.getJobs()) {
            if (!job.getName().equals(this.job.getName())) {
                continue;
            }
            // The cap is the amount in the item info keyed by the lowercased job name, and it
            // applies only when that amount is above zero. For example, with an amount of 50, a
            // level-50 player is refused while a level-49 player proceeds.
            if (RDQ.getInstance().getSettings().getItemInfoMap().get(job.getName().toLowerCase()).amount() > 0 &&
                    Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job) != null &&
                    Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job).getLevel()
                            >= RDQ.getInstance().getSettings().getItemInfoMap().get(job.getName().toLowerCase()).amount()) {
                Utils.sendMessage(player, "<red>Too high of a level! Select another skill...");
                if (!player.isOp()) {
                    // Gives back the token taken above; operators had none taken, so they get none
                    // back.
                    player.getInventory().addItem(new RJobsToken(player).getItem());
                }
                return;
            }
            if (Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job) != null) {
                // Adds experience equal to the progression's getLeftOn value.
                Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job)
                        .addExperience(Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job).getLeftOn().longValue());
                PluginManager.newSharedChain(player.getUniqueId().toString())
                        .async(() -> {
                            // Counts this job's use under a name such as "MINER_USED" for a job
                            // named Miner, then the overall token-use statistic, each by 1.
                            RStatisticsController.incrementOrNewStatistic(
                                    player.getUniqueId(),
                                    job.getName().toUpperCase() + "_USED",
                                    RStat.JOBS_TOKEN_USED.getType(),
                                    RDQ.getInstance().getSettings().getItemInfoMap().get(job.getName().toLowerCase()).material(),
                                    1);
                            RStatisticsController.incrementOrNewStatistic(
                                    player.getUniqueId(),
                                    RStat.JOBS_TOKEN_USED.name(),
                                    RStat.JOBS_TOKEN_USED.getType(),
                                    RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(),
                                    1);
                        }).execute();
            } else {
                // With no active progression, the player's archived progression for the job gets
                // the same experience, and the same statistics are recorded.
                Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(job)
                        .addExperience(Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(job).getLeftOn().longValue());
                PluginManager.newSharedChain(player.getUniqueId().toString())
                        .async(() -> {
                            RStatisticsController.incrementOrNewStatistic(
                                    player.getUniqueId(),
                                    job.getName().toUpperCase() + "_USED",
                                    RStat.JOBS_TOKEN_USED.getType(),
                                    RDQ.getInstance().getSettings().getItemInfoMap().get(job.getName().toLowerCase()).material(),
                                    1);
                            RStatisticsController.incrementOrNewStatistic(
                                    player.getUniqueId(),
                                    RStat.JOBS_TOKEN_USED.name(),
                                    RStat.JOBS_TOKEN_USED.getType(),
                                    RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(),
                                    1);
                        }).execute();
            }
            break;
        }
        Utils.sendMessage(player,  job.getDisplayName() + " <reset><blue>leveled!");
    }
}
