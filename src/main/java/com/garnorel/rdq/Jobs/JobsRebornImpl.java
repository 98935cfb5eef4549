/*
 * Adapts JobsReborn to JInterface; the class has no fields and reads all state from
 * Jobs.getPlayerManager. Level lookups try the player's active JobProgression first, then the
 * archived one, and give 0 when neither exists. getJobData turns active job names into web bars by
 * way of getJobLevel and getJobColor. runJobToken grants experience in a sync task on a chain
 * named by the player's UUID, then records statistics in a separate async chain. getPlaceholder
 * reads the statistics that runJobToken writes.
 */
package com.garnorel.rdq.Jobs;

import co.aikar.taskchain.TaskChainTasks;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.Job;
import com.gamingmesh.jobs.container.JobProgression;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Javalin.Data.JobData;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.ItemInfo;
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

public class JobsRebornImpl implements JInterface {

	public List<String> getJobNames() {
		// Returns job names, unlike the EcoJobs version, which returns IDs.
		return Jobs.getJobs().stream().map(Job::getName).toList();
	}

	/**
	 * Returns the job level of a job for a player.
	 *
	 * @param player The player
	 * @param job    The job
	 * @return The job level
	 */
	public int getJobLevel(@NotNull Player player, String job) {
		// Have to check for archived jobs
		JobProgression jobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getJobProgression(Jobs.getJob(job));
		// A job the player has left still reports its archived level instead of 0.
		if (jobProgression == null)
		{
			// The player info is fetched again rather than reused from the first lookup.
			JobProgression aJobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getArchivedJobProgression(Jobs.getJob(job));
			if (aJobProgression == null)
				return 0;
			return aJobProgression.getLevel();
		}
		return jobProgression.getLevel();
	}

	@Override
	public int getJobLevel(@NotNull String uuid, String job) {
		// Same active-then-archived lookup as the Player overload, keyed by the parsed UUID;
		// UUID.fromString throws on a malformed string.
		JobProgression jobProgression = Jobs.getPlayerManager().getPlayerInfo(UUID.fromString(uuid)).getJobsPlayer().getJobProgression(Jobs.getJob(job));
		if (jobProgression == null) {
			JobProgression aJobProgression = Jobs.getPlayerManager().getPlayerInfo(UUID.fromString(uuid)).getJobsPlayer().getArchivedJobProgression(Jobs.getJob(job));
			if (aJobProgression == null)
				return 0;
			return aJobProgression.getLevel();
		}
		return jobProgression.getLevel();
	}




	/**
	 * Returns the total job level for a player. Sums the levels of all jobs.
	 * :param player: The player
	 * :return: The total job level
	 */
	public int getTotalJobLevel(@NotNull Player player) {
		// AtomicInteger only lets the lambdas below accumulate; nothing here runs concurrently.
		AtomicInteger atomicInteger = new AtomicInteger(0);

		List<JobProgression> jobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getJobProgression();
		Set<JobProgression> aJobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getArchivedJobs().getArchivedJobs();
		// Sums all active levels first. Archived progressions are added only if the active list
		// holds no progression for the same job.
		jobProgression.forEach(progression -> atomicInteger.set(atomicInteger.get() + progression.getLevel()));
		// Archived entries count only when no active progression has the same job. For example,
		// active Miner 10 plus archived Miner 4 and Farmer 6 gives 10 + 6 = 16.
		aJobProgression.stream().filter(progression -> jobProgression.stream().noneMatch(active -> active.getJob().equals(progression.getJob()))).forEach(progression -> atomicInteger.set(atomicInteger.get() + progression.getLevel()));
		return atomicInteger.get();
	}
	/**
	 * Removes a level from a job for a player
	 *
	 * @param player The player
	 * @param levels The levels to remove
	 * @param job    The job
	 */
	public void removeJobLevel(@NotNull Player player, String job, int levels) {
		// Uses the same active-then-archived lookup as getJobLevel.
		JobProgression jobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getJobProgression(Jobs.getJob(job));
		if (jobProgression == null) {
			JobProgression aJobProgression = Jobs.getPlayerManager().getPlayerInfo(player.getUniqueId()).getJobsPlayer().getArchivedJobProgression(Jobs.getJob(job));
			if (aJobProgression != null) {
				// No floor is applied, unlike the EcoJobs version, which resets; level 3 minus 5
				// passes -2 to setLevel.
				aJobProgression.setLevel(aJobProgression.getLevel() - levels);
			}
			// When neither progression exists, nothing changes and no message is sent.
			return;
		}

		// Active jobs take the same unfloored subtraction.
		jobProgression.setLevel(jobProgression.getLevel() - levels);


	}

	@Override
	public List<String> getJobStringNames(String uuid) {
		// Only active progressions are listed, and their names are lower-cased; getJobData passes
		// these strings straight back to Jobs.getJob.
		return Jobs.getPlayerManager().getPlayerInfo(UUID.fromString(uuid)).getJobsPlayer().getJobProgression().stream().map(progression -> progression.getJob().getName().toLowerCase()).toList();
	}

	public List<JobData> getJobData(String uuid) {
		List<JobData> data = new ArrayList<>();
		// Archived jobs are left out, so a job the player has left gets no bar.
		List<String> jobs = getJobStringNames(uuid);
		jobs.forEach(job -> {
			// Names that Jobs.getJob cannot resolve are skipped without a bar.
			if (Jobs.getJob(job) != null) {

				char code;
				if (Jobs.getJob(job).getDisplayName().contains("&")) {
					// Takes the character after the first '&', so "&aMiner" gives 'a', which maps
					// to "#55FF55".
					code = Jobs.getJob(job).getDisplayName().charAt(Jobs.getJob(job).getDisplayName().indexOf('&') + 1);
				} else if (Jobs.getJob(job).getDisplayName().contains("§")) {
					code = Jobs.getJob(job).getDisplayName().charAt(Jobs.getJob(job).getDisplayName().indexOf('§') + 1);
				} else {
					// A display name with no color code falls back to 'b', shown as cyan.
					code = 'b'; // Default color (11-AQUA)
				}

				// Float division: level 15 of max 50 gives 30.0.
				float percent = ((float) getJobLevel(uuid, job) / Jobs.getJob(job).getMaxLevel()) * 100;
				if (percent < 7) {
					// Small values are raised to 7; level 1 of 50 is 2% and shows as 7.
					percent = 7;
				} else if (percent > 100) {
					// Only values above 100 are capped and switched to orange; level 60 of 50
					// gives 120, which becomes 100 with 'w'. Exactly 100 keeps the job's own
					// color.
					percent = 100;
					code = 'w'; // Set color to orange
				}
				// The label uses getName, not the display name, for example "Miner: 15 / 50", and
				// calls getJobLevel a second time.
				data.add(new JobData(Jobs.getJob(job).getName() + ": " + getJobLevel(uuid, job) + " / " +
						Jobs.getJob(job).getMaxLevel(), percent, getJobColor(code)));
			}
		});


		return data;
	}

	/**
	 * Returns the job color of a job.
	 *
	 * @param code The color code
	 * @return The job color
	 */
	@Contract(pure = true)
	@NotNull
	public String getJobColor(char code) {
		// The same mapping as EcoJobsImpl.getJobColor.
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
			default -> "#000000"; // Default color (0-BLACK)
		};
	}


	/**
	 * Runs the JobsToken event.
	 *
	 * @param player The player
	 * @param jobName The job name
	 */
	public void runJobToken(Player player, String jobName) {
		// Matches by getName, but the denial and level messages show getDisplayName.
		for (Job j : Jobs.getJobs()) {
			if (j.getName().equals(jobName)) {
				if (!player.hasPermission("RaindropQuests.item.JobsToken." + j.getName())) {
					PluginManager.newSharedChain(player.getUniqueId().toString()).sync((TaskChainTasks.GenericTask) () -> Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.JobsTokenPermission") + j.getDisplayName() + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Permission") + "!")).execute();
					return;
				}
				PluginManager.newSharedChain(player.getUniqueId().toString()).sync((TaskChainTasks.GenericTask) () -> {

					// For an active job, adds experience equal to the progression's getLeftOn()
					// value, converted with longValue().
					if (Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(j) != null) {
						Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(j).addExperience(Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression(j).getLeftOn().longValue());
						Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.Leveled") + " " + j.getDisplayName());
						// The statistics run on their own async chain, separate from this sync
						// task. They record both the general JOBS_TOKEN_USED counter and the
						// per-job UPPERCASE_USED counter that the TOKENS USED placeholder reads.
						PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
							RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.JOBS_TOKEN_USED.name(), RStat.JOBS_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(), 1.0);
							RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), jobName.toUpperCase() + "_USED", RStat.JOBS_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get(jobName.toLowerCase()).material(), 1.0);
						}).execute();
					} else if (Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(j) != null) {
						Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(j).addExperience(Jobs.getPlayerManager().getJobsPlayer(player).getArchivedJobProgression(j).getLeftOn().longValue());
						Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.Leveled") + " " + j.getDisplayName());
						PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
							// As in the active branch, the general JOBS_TOKEN_USED statistic needs
							// the "jobstoken" item entry.
							RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.JOBS_TOKEN_USED.name(), RStat.JOBS_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(), 1.0);
							RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), jobName.toUpperCase() + "_USED", RStat.JOBS_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get(jobName.toLowerCase()).material(), 1.0);
						}).execute();
					} else {
						// The return exits only this task, so the held item is not consumed when
						// the player has neither progression.
						Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.MissingJob"));
						return;
					}
					// Consumption happens only after one of the two progression branches has run.
					player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);

				}).execute();
			}
		}
	}

	public int getTotalJobs() {
		// Counts every configured job, not the jobs this player has.
		return Jobs.getJobs().size();
	}

	/**
	 * JobsReborn placeholder
	 *
	 * @param offlinePlayer Player
	 * @param params PlaceHolder
	 * @param placeholder PlaceHolder
	 * @return returns placeholder value
	 */
	@Contract(pure = true)
	public @NotNull String getPlaceholder(@NotNull OfflinePlayer offlinePlayer, String @NotNull [] params, String placeholder) {
		// An offline player gets the raw placeholder back.
		if (offlinePlayer.isOnline()) {
			Player player = offlinePlayer.getPlayer();
			try {
				// A two-element array still reaches params[2], which throws; the catch returns the
				// placeholder.
				if (params.length < 2) {
					return placeholder;
				}
				assert player != null;
				//%RaindropQuests_reborn_JOBNAME_LEVEL_GAINED%
				if ((params[2].equalsIgnoreCase("LEVELS") || params[2].equalsIgnoreCase("LEVEL"))) {
					// Key "miner_LEVELS_GAINED" for JOBNAME "miner", with the caller's case kept.
					return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1] + "_LEVELS_GAINED"));
				}
				//%RaindropQuests_reborn_JOBNAME_TOKENS_OBTAINED%
				if ((params[2].equalsIgnoreCase("TOKENS")) && (params[3].equalsIgnoreCase("OBTAINED"))) {
					// No separator is used, so "miner" reads "minerTOKENS_OBTAINED".
					return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1] + "TOKENS_OBTAINED"));
				}
				//%RaindropQuests_reborn_JOBNAME_TOKENS_USED%
				if ((params[2].equalsIgnoreCase("TOKENS")) && (params[3].equalsIgnoreCase("USED"))) {
					// Upper-cased to "MINER_USED", matching the key that runJobToken increments.
					return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1].toUpperCase() + "_USED"));
				}
				//%RaindropQuests_reborn_JOBNAME_VAULT_GAINED%
				if ((params[2].equalsIgnoreCase("VAULT")) && (params[3].equalsIgnoreCase("GAINED"))) {
					// Reads params[1] + "_VAULT_GAINED".
					return String.valueOf(RStatisticsController.getPlayerStatValue(player.getUniqueId(), params[1] + "_VAULT_GAINED"));
				}

			} catch (Exception e) {
				// Any failure, including a missing params[3], is logged at finest level and yields
				// the placeholder.
				RDQ.getInstance().sendLoggerFinest("Failed to fetch Jobs player data!");
				return placeholder;
			}
		}
		// Also returned when no keyword branch matched.
		return placeholder;
	}

}
