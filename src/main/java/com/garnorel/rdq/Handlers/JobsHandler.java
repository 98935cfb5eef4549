/*
 * Wraps the Jobs plugin API so the rest of the plugin can read, total and lower a player's job
 * levels, build JobData progress entries, redeem job tokens and answer placeholder requests. Level
 * lookups try the player's active job progression first and fall back to the archived one,
 * treating "neither" as level 0. Token use runs at the player's location through FoliaLib, then
 * records statistics asynchronously through RStatisticsController. getPlaceholder later reads
 * those statistics back using the same key names.
 */
package com.garnorel.rdq.Handlers;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.Job;
import com.gamingmesh.jobs.container.JobProgression;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Javalin.Data.JobData;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Holds no state, so each call queries the Jobs plugin afresh and reflects its current data.
 */
public class JobsHandler {

    public JobsHandler() {
    }

    public List<String> getJobNames() {
        return Jobs.getJobs().stream().map(Job::getName).toList();
    }

    /**
     * Resolves the job by name through Jobs.getJob and returns the active progression's level;
     * otherwise it returns the archived progression's level, or 0 when the player has neither.
     */
    public int getJobLevel(@NotNull Player player, String job) {
        JobProgression jobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getJobProgression(Jobs.getJob(job));
        if (jobProgression == null) {
            JobProgression archivedJobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getArchivedJobProgression(Jobs.getJob(job));
            return archivedJobProgression == null ? 0 : archivedJobProgression.getLevel();
        }
        return jobProgression.getLevel();
    }

    /**
     * Same lookup as the Player overload, keyed by a UUID string instead; UUID.fromString throws
     * IllegalArgumentException for a malformed string.
     */
    private int getJobLevel(@NotNull String uuid, String job) {
        JobProgression jobProgression = Jobs.getPlayerManager().getPlayerInfo(UUID.fromString(uuid)).getJobsPlayer().getJobProgression(Jobs.getJob(job));
        if (jobProgression == null) {
            JobProgression archivedJobProgression = Jobs.getPlayerManager().getPlayerInfo(UUID.fromString(uuid)).getJobsPlayer().getArchivedJobProgression(Jobs.getJob(job));
            return archivedJobProgression == null ? 0 : archivedJobProgression.getLevel();
        }
        return jobProgression.getLevel();
    }

    /**
     * The AtomicInteger is only a mutable counter that the lambdas below can update. Example:
     * active levels 5 and 3 plus one archived job at level 4 that is not in the active list gives
     * 12.
     */
    public int getTotalJobLevel(@NotNull Player player) {
        AtomicInteger atomicInteger = new AtomicInteger(0);
        List<JobProgression> jobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getJobProgression();
        Set<JobProgression> archivedJobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getArchivedJobs().getArchivedJobs();
        jobProgression.forEach(progression -> atomicInteger.set(atomicInteger.get() + progression.getLevel()));
        // Archived entries are added only when the active list does not contain them.
        archivedJobProgression.stream().filter(progression -> !jobProgression.contains(progression)).forEach(progression -> atomicInteger.set(atomicInteger.get() + progression.getLevel()));
        return atomicInteger.get();
    }

    /**
     * Subtracts from the active progression if one exists, otherwise from the archived one; when
     * the player has neither, nothing changes.
     */
    public void removeJobLevel(@NotNull Player player, String job, int levels) {
        JobProgression jobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getJobProgression(Jobs.getJob(job));
        if (jobProgression == null) {
            JobProgression archivedJobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getArchivedJobProgression(Jobs.getJob(job));
            if (archivedJobProgression != null) {
                archivedJobProgression.setLevel(archivedJobProgression.getLevel() - levels);
            }
        } else {
            jobProgression.setLevel(jobProgression.getLevel() - levels);
        }

    }

    /**
     * Lists only the player's active jobs, lowercased, so archived jobs get no JobData entry.
     */
    public List<String> getJobStringNames(String uuid) {
        return Jobs.getPlayerManager().getPlayerInfo(UUID.fromString(uuid)).getJobsPlayer().getJobProgression().stream().map(progression -> progression.getJob().getName().toLowerCase()).toList();
    }

    /**
     * Builds one JobData per active job with a label, a bar percentage and a hex colour. Names
     * that Jobs.getJob does not resolve are skipped.
     */
    public List<JobData> getJobData(String uuid) {
        var data = new ArrayList<JobData>();
        getJobStringNames(uuid).forEach(job -> {
            if (Jobs.getJob(job) != null) {
                char code;
                // Use the first colour code in the display name, if any
                if (Jobs.getJob(job).getDisplayName().contains("&")) {
                    // Takes the character right after the first '&', or failing that after the
                    // first '§'. Example: "&6Miner" gives '6', which getJobColor maps to
                    // "#FFAA00". A name with neither marker uses 'b'.
                    code = Jobs.getJob(job).getDisplayName().charAt(Jobs.getJob(job).getDisplayName().indexOf('&') + 1);
                } else if (Jobs.getJob(job).getDisplayName().contains("§")) {
                    code = Jobs.getJob(job).getDisplayName().charAt(Jobs.getJob(job).getDisplayName().indexOf('§') + 1);
                } else {
                    code = 'b';
                }

                // Level as a percentage of the job's maximum. Example: level 10 of max 50 gives
                // 20; level 2 of 50 gives 4, raised to 7 below; level 60 of 50 gives 120, capped
                // at 100.
                float percent = (float) getJobLevel(uuid, job) / (float) Jobs.getJob(job).getMaxLevel() * 100;

                // Keep the bar visible and mark levels beyond the maximum
                if (percent < 7) {
                    percent = 7;
                } else if (percent > 100) {
                    percent = 100;
                    // 'w' is not a colour code taken from a name; getJobColor gives it a colour of
                    // its own to mark over-max levels.
                    code = 'w';
                }

                // The label shows the raw level, e.g. "Miner: 60 / 50", even when the bar itself
                // is capped at 100.
                data.add(new JobData(Jobs.getJob(job).getName() + ": " + getJobLevel(uuid, job) + " / " + Jobs.getJob(job).getMaxLevel(), percent, getJobColor(code)));
            }
        });
        return data;
    }

    /**
     * Maps a single colour-code character to a hex string; any character not listed, including
     * unexpected ones read from a display name, falls back to "#000000".
     */
    @Contract(pure = true)
    private @NotNull String getJobColor(char code) {
        return switch (code) {
            case '0' -> "#000000";
            case 'f' -> "#FFFFFF";
            case '1' -> "#0000AA";
            case '2' -> "#00AA00";
            case '3' -> "#00AAAA";
            case '4' -> "#AA0000";
            case '5' -> "#AA00AA";
            case '6' -> "#FFAA00";
            case '7' -> "#AAAAAA";
            case '8' -> "#555555";
            case '9' -> "#5555FF";
            case 'a' -> "#55FF55";
            case 'b' -> "#55FFFF";
            case 'c' -> "#FF5555";
            case 'd' -> "#FF55FF";
            case 'e' -> "#FFFF55";
            case 'w' -> "#FFA500";
            default -> "#000000";
        };
    }

    /**
     * Matches jobName against each registered job with case-sensitive equals; if nothing matches,
     * nothing happens and no message is sent.
     */
    public void runJobToken(Player player, String jobName) {
        for (Job job : Jobs.getJobs()) {
            if (job.getName().equals(jobName)) {
                // The permission node is built from the job's name, e.g.
                // "RaindropQuests.item.JobsToken.Miner".
                if (!player.hasPermission("RaindropQuests.item.JobsToken." + job.getName())) {
                    PluginManager.getFoliaLib().getImpl().runAtLocation(player.getLocation(), consumer ->
                            Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.JobsTokenPermission") + job.getDisplayName() + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Permission") + "!"));
                    return;
                } else {
                    // The grant runs in the scheduler task at the player's location rather than in
                    // the caller's thread, so it completes after this method returns.
                    PluginManager.getFoliaLib().getImpl().runAtLocation(player.getLocation(), c -> {
                        if (Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job) != null) {
                            // Adds the experience amount that getLeftOn reports for this
                            // progression to the active progression.
                            Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job).addExperience(Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(job).getLeftOn().longValue());
                            Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.Leveled") + " " + job.getDisplayName());
                            PluginManager.getFoliaLib().getImpl().runAsync(consumer -> {
                                // Statistics are written off the region thread. The per-job key is
                                // the uppercased job name plus "_USED", and its item info is
                                // looked up by the lowercased name; for "Miner" these are
                                // "MINER_USED" and "miner".
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.JOBS_TOKEN_USED.name(), RStat.JOBS_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(), 1.0);
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), jobName.toUpperCase() + "_USED", RStat.JOBS_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get(jobName.toLowerCase()).material(), 1.0);
                            });
                        } else if (Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(job) != null) {
                            Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(job).addExperience(Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(job).getLeftOn().longValue());
                            Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.Leveled") + " " + job.getDisplayName());
                            PluginManager.getFoliaLib().getImpl().runAsync(consumer -> {
                                // Tokens spent on an archived job record the general
                                // JOBS_TOKEN_USED statistic and the per-job one, as does the
                                // active-job branch.
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.JOBS_TOKEN_USED.name(), RStat.JOBS_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(), 1.0);
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), jobName.toUpperCase() + "_USED", RStat.JOBS_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get(jobName.toLowerCase()).material(), 1.0);
                            });
                        } else {
                            // Returning here skips the item decrement below, so the token is kept
                            // when the player has neither an active nor an archived progression
                            // for the job.
                            Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.MissingJob"));
                            return;
                        }
                        // Consumes one item from the main hand, which is assumed to be the token
                        // that was used.
                        player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
                    });
                }
            }
        }
    }

    /**
     * Counts all registered jobs, not the player's own.
     */
    public int getTotalJobs() {
        return Jobs.getJobs().size();
    }

    /**
     * Expects params laid out as [prefix, job, kind, qualifier]. Example: {"x", "Miner", "TOKENS",
     * "USED"} reads the statistic "MINER_USED" written by runJobToken. An offline player, an
     * unmatched kind or any exception all return the placeholder unchanged.
     */
    @Contract(pure = true)
    public @NotNull String getPlaceholder(@NotNull OfflinePlayer offlinePlayer, String @NotNull [] params, String placeholder) {
        if (offlinePlayer.isOnline()) {
            Player player = offlinePlayer.getPlayer();
            try {
                if (params.length < 2) {
                    return placeholder;
                }

                assert player != null;
                // LEVELS/LEVEL needs only three parameters; the TOKENS and VAULT branches also
                // read params[3].
                if (params[2].equalsIgnoreCase("LEVELS") || params[2].equalsIgnoreCase("LEVEL")) {
                    return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1] + "_LEVELS_GAINED"));
                } else if (params[2].equalsIgnoreCase("TOKENS") && params[3].equalsIgnoreCase("OBTAINED")) {
                    return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1] + "TOKENS_OBTAINED"));
                } else if (params[2].equalsIgnoreCase("TOKENS") && params[3].equalsIgnoreCase("USED")) {
                    return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1].toUpperCase() + "_USED"));
                }
                else if (params[2].equalsIgnoreCase("VAULT") && params[3].equalsIgnoreCase("GAINED")) {
                    return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1] + "VAULT_GAINED"));
                }
            } catch (Exception e) {
                RDQ.getInstance().sendLoggerFinest("Failed to fetch Jobs player data!");
            }
        }
        return placeholder;
    }
}
