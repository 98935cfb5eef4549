// Stand-in for the Jobs Reborn API (com.gamingmesh.jobs.container.ArchivedJobs): progressions of jobs a player left.
package com.gamingmesh.jobs.container;

import java.util.LinkedHashSet;
import java.util.Set;

/** Archived progressions. */
public class ArchivedJobs {
    private final Set<JobProgression> jobs = new LinkedHashSet<>();

    public Set<JobProgression> getArchivedJobs() {
        return jobs;
    }
}
