/*
 * Adapts the EcoJobs API to JInterface; the class has no fields, so every call reads live EcoJobs
 * state. Jobs are found through Jobs.values() and Jobs.getByID, and levels are read and written
 * through EcoJobsAPI. The UUID overload of getJobLevel resolves only online players and gives 0
 * otherwise. Token use posts its message or level change to a TaskChain shared chain named by the
 * player's UUID. getJobData always returns an empty list, and placeholders read counters from
 * RStatisticsController.
 */
package com.garnorel.rdq.Jobs;

import co.aikar.taskchain.TaskChainTasks;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Javalin.Data.JobData;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;
import com.willfp.ecojobs.api.EcoJobsAPI;
import com.willfp.ecojobs.jobs.Job;
import com.willfp.ecojobs.jobs.Jobs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class EcoJobsImpl implements JInterface {
	public List<String> getJobNames() {
		List<String> jobNames = new ArrayList<>();
		// Collects job IDs rather than display names, so the results match the Jobs.getByID
		// lookups used elsewhere in this class.
		Jobs.values().forEach(job -> jobNames.add(job.getID()));
		return jobNames;
	}

	public int getJobLevel(@NotNull Player player, String job) {
		// An unknown ID gives 0 instead of reaching requireNonNull, which would throw
		// NullPointerException.
		if (Jobs.getByID(job) == null) {
			return 0;
		}
		return EcoJobsAPI.getJobLevel(player, Objects.requireNonNull(Jobs.getByID(job)));
	}

	@Override
	public int getJobLevel(@NotNull String uuid, String job) {
		// Only an online player is resolved, so an offline UUID yields 0 whatever levels it holds;
		// UUID.fromString throws on a malformed string.
		if (Bukkit.getPlayer(UUID.fromString(uuid)) == null) {
			return 0;
		}
		return getJobLevel(Objects.requireNonNull(Bukkit.getPlayer(UUID.fromString(uuid))), job);
	}

	/**
	 * Returns the total job level for a player. Sums the levels of all jobs.
	 *
	 * @param player The player
	 * @return The total job levels
	 */
	public int getTotalJobLevel(@NotNull Player player) {
		// AtomicInteger is used only because a lambda cannot reassign a local int.
		AtomicInteger jobLevel = new AtomicInteger(0);
		Jobs.values().forEach(job -> jobLevel.addAndGet(EcoJobsAPI.getJobLevel(player, job)));
		return jobLevel.get();
	}

	public void removeJobLevel(@NotNull Player player, String job, int levels) {
		// If the subtraction would go below zero, the job is reset instead. For example, level 3
		// minus 5 resets, while level 5 minus 5 sets 0 through setJobLevel. An unknown job ID
		// throws NullPointerException from requireNonNull.
		if (EcoJobsAPI.getJobLevel(player, Objects.requireNonNull(Jobs.getByID(job))) - levels < 0) {
			EcoJobsAPI.resetJob(player, Objects.requireNonNull(Jobs.getByID(job)));
			return;
		}
		EcoJobsAPI.setJobLevel(player, Objects.requireNonNull(Jobs.getByID(job)), EcoJobsAPI.getJobLevel(player, Objects.requireNonNull(Jobs.getByID(job))) - levels);
	}

	/**
	 * Returns a list of all jobs by String for a player
	 *
	 * @param uuid The player
	 * @return A list of all jobs
	 */
	public List<String> getJobStringNames(String uuid) {
		List<String> activeJobs = new ArrayList<>();
		// Uses getOfflinePlayer, so the player need not be online; it returns job names, not the
		// IDs that getJobNames returns.
		EcoJobsAPI.getActiveJobs(Bukkit.getOfflinePlayer(UUID.fromString(uuid))).forEach(job -> activeJobs.add(job.getName()));
		return activeJobs;
	}

	/**
	 * Returns a list of all jobs by json objects for a player
	 *
	 * @param uuid The player
	 * @return A list of all jobs
	 */
	public List<JobData> getJobData(String uuid) {
		// DISABLED THIS MEANS EcoJobs is not supported in Web GUI
		RDQ.getInstance().sendLoggerInfo("EcoJobs not yet supported in Web GUI");
		// The web view gets no job bars from this implementation, and each call logs the notice
		// again.
		return List.of();
	}

	@Contract(pure = true)
	public String getJobColor(char code) {
		// Maps a lowercase color-code character to a hex string. '0', 'b' and 'f' all map to cyan,
		// and 'w' is the orange used for capped bars. Uppercase letters and any other character
		// fall to black.
		return switch (code) {
			case '0', 'b', 'f' -> "#55FFFF";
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
			case 'c' -> "#FF5555";
			case 'd' -> "#FF55FF";
			case 'e' -> "#FFFF55";
			case 'w' -> "#FFA500";
			default -> "#000000";
		};
	}

	public void runJobToken(Player player, String jobName) {
		// Matches on getName, not the ID. The loop does not stop at a match, so every job with
		// that name is processed.
		for (Job j : Jobs.values()) {
			if (j.getName().equals(jobName)) {
				// The permission node is built from the job name, for example
				// RaindropQuests.item.JobsToken.Miner.
				if (!player.hasPermission("RaindropQuests.item.JobsToken." + j.getName())) {
					// The denial message is sent from a sync task on the player-keyed shared chain
					// rather than directly from the caller's thread.
					PluginManager.newSharedChain(player.getUniqueId().toString()).sync((TaskChainTasks.GenericTask) () -> Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.JobsTokenPermission") + j.getName() + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Permission") + "!")).execute();
					return;
				}
				PluginManager.newSharedChain(player.getUniqueId().toString()).sync((TaskChainTasks.GenericTask) () -> {
					// Raises the level by exactly one, then takes one item from the main-hand
					// stack; this assumes the held item is the token being used.
					EcoJobsAPI.setJobLevel(player, j, EcoJobsAPI.getJobLevel(player, j) + 1);
					player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);

				}).execute();
			}
		}
	}

	public int getTotalJobs() {
		// Counts all registered jobs, not the jobs this player has.
		return Jobs.values().size();
	}

	/**
	 * EcoJobs placeholder
	 *
	 * @param offlinePlayer Player
	 * @param params        [position of placeholder] PlaceHolder
	 * @param placeholder   PlaceHolder
	 * @return returns placeholder value
	 */
	public String getPlaceholder(@NotNull OfflinePlayer offlinePlayer, String @NotNull [] params, String placeholder) {
		// For an offline player the raw placeholder string is returned unchanged.
		if (offlinePlayer.isOnline()) {
			Player player = offlinePlayer.getPlayer();
			try {
				// A two-element array passes this check; the params[2] read below then throws, and
				// the catch returns the placeholder.
				if (params.length < 2) {
					return placeholder;
				}
				assert player != null;
				//%RaindropQuests_eco_JOBNAME_LEVEL_GAINED%
				if ((params[2].equalsIgnoreCase("LEVELS") || params[2].equalsIgnoreCase("LEVEL"))) {
					// The key keeps the caller's case, so JOBNAME "miner" reads statistic
					// "miner_LEVELS_GAINED".
					return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1] + "_LEVELS_GAINED"));
				}
				//%RaindropQuests_eco_JOBNAME_TOKENS_OBTAINED%
				if ((params[2].equalsIgnoreCase("TOKENS")) && (params[3].equalsIgnoreCase("OBTAINED"))) {
					// The name and suffix are joined with no separator, so "miner" reads
					// "minerTOKENS_OBTAINED".
					return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1] + "TOKENS_OBTAINED"));
				}
				//%RaindropQuests_eco_JOBNAME_TOKENS_USED%
				if ((params[2].equalsIgnoreCase("TOKENS")) && (params[3].equalsIgnoreCase("USED"))) {
					// The name is upper-cased, so "miner" reads "MINER_USED", the same key that
					// JobsRebornImpl.runJobToken increments.
					return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1].toUpperCase() + "_USED"));
				}
				//%RaindropQuests_eco_JOBNAME_VAULT_GAINED%
				if ((params[2].equalsIgnoreCase("VAULT")) && (params[3].equalsIgnoreCase("GAINED"))) {
					// Reads params[1] + "_VAULT_GAINED" with the caller's case kept.
					return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1] + "_VAULT_GAINED"));
				}

			} catch (Exception e) {
				// This catch also covers a three-element array whose missing params[3] is read by
				// the TOKENS or VAULT checks.
				RDQ.getInstance().sendLoggerFinest("Failed to fetch Jobs player data!");
				return placeholder;
			}
		}
		// Also reached when the player is online but no keyword branch matched.
		return placeholder;
	}


}
