/*
 * Contract implemented by EcoJobsImpl and JobsRebornImpl for job listing, per-player level reads
 * and removal, web bar data, color mapping, token use and placeholder lookup. getJobLevel is
 * overloaded for an online Player and for a UUID string.
 */
package com.garnorel.rdq.Jobs;

import com.garnorel.rdq.Javalin.Data.JobData;

import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public interface JInterface {
	List<String> getJobNames();

	int getJobLevel(@NotNull Player player, String job);

	int getJobLevel(@NotNull String uuid, String job);

	int getTotalJobLevel(@NotNull Player player);

	void removeJobLevel(@NotNull Player player, String job, int levels);

	List<String> getJobStringNames(String uuid);

	List<JobData> getJobData(String uuid);

	String getJobColor(char code);

	void runJobToken(Player player, String jobName);

	int getTotalJobs();

	String getPlaceholder(@NotNull OfflinePlayer offlinePlayer, String @NotNull [] params, String placeholder);
}
