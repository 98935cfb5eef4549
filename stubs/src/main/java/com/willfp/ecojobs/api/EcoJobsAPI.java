// Stand-in for the EcoJobs API (com.willfp.ecojobs.api.EcoJobsAPI): per-player job levels, experience and active jobs, kept by host.plugins.EcoJobsPlugin.
package com.willfp.ecojobs.api;

import com.willfp.ecojobs.jobs.Job;

import host.plugins.EcoJobsPlugin;

import java.util.Set;

import org.bukkit.OfflinePlayer;

/** Job levels per player. */
public final class EcoJobsAPI {
    private EcoJobsAPI() {
    }

    public static int getJobLevel(OfflinePlayer player, Job job) {
        return EcoJobsPlugin.get().progress(player.getUniqueId(), job)[0];
    }

    public static void setJobLevel(OfflinePlayer player, Job job, int level) {
        EcoJobsPlugin.get().progress(player.getUniqueId(), job)[0] = Math.max(1, level);
    }

    /** Back to level 1 with no experience. */
    public static void resetJob(OfflinePlayer player, Job job) {
        int[] p = EcoJobsPlugin.get().progress(player.getUniqueId(), job);
        p[0] = 1;
        p[1] = 0;
    }

    public static int getJobXP(OfflinePlayer player, Job job) {
        return EcoJobsPlugin.get().progress(player.getUniqueId(), job)[1];
    }

    public static Set<Job> getActiveJobs(OfflinePlayer player) {
        return EcoJobsPlugin.get().active(player.getUniqueId());
    }
}
