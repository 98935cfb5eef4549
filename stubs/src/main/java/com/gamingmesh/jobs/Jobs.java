// Stand-in for the Jobs Reborn API (com.gamingmesh.jobs.Jobs): the jobs and the player manager, kept by host.plugins.JobsPlugin.
package com.gamingmesh.jobs;

import com.gamingmesh.jobs.container.Job;

import host.plugins.JobsPlugin;

import java.util.ArrayList;
import java.util.List;

/** Jobs entry point. */
public final class Jobs {
    private static final PlayerManager PLAYER_MANAGER = new PlayerManager();

    private Jobs() {
    }

    public static List<Job> getJobs() {
        return new ArrayList<>(JobsPlugin.get().jobs().values());
    }

    /** The job of that name (any case), or null. */
    public static Job getJob(String name) {
        return name == null ? null : JobsPlugin.get().jobs().get(name.toLowerCase());
    }

    public static PlayerManager getPlayerManager() {
        JobsPlugin.get();
        return PLAYER_MANAGER;
    }
}
