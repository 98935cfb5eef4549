// Stand-in for the EcoJobs API (com.willfp.ecojobs.jobs.Jobs): the registry of jobs, kept by host.plugins.EcoJobsPlugin.
package com.willfp.ecojobs.jobs;

import host.plugins.EcoJobsPlugin;

import java.util.ArrayList;
import java.util.List;

/** Job registry. */
public final class Jobs {
    private Jobs() {
    }

    public static List<Job> values() {
        return new ArrayList<>(EcoJobsPlugin.get().jobs().values());
    }

    /** The job with that id (any case), or null. */
    public static Job getByID(String id) {
        return id == null ? null : EcoJobsPlugin.get().jobs().get(id.toLowerCase());
    }
}
