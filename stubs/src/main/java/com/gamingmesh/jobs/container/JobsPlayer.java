// Stand-in for the Jobs Reborn API (com.gamingmesh.jobs.container.JobsPlayer): a player's current and archived job progressions.
package com.gamingmesh.jobs.container;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** A player in Jobs. */
public class JobsPlayer {
    private final UUID uuid;
    private final String name;
    private final List<JobProgression> progression = new CopyOnWriteArrayList<>();
    private final ArchivedJobs archived = new ArchivedJobs();

    public JobsPlayer(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public List<JobProgression> getJobProgression() {
        return progression;
    }

    /** Current progression in a job, or null. */
    public JobProgression getJobProgression(Job job) {
        return progression.stream().filter(p -> p.getJob() == job).findFirst().orElse(null);
    }

    /** Archived progression in a job, or null. */
    public JobProgression getArchivedJobProgression(Job job) {
        return archived.getArchivedJobs().stream().filter(p -> p.getJob() == job).findFirst().orElse(null);
    }

    public ArchivedJobs getArchivedJobs() {
        return archived;
    }

    /** Joins a job, restoring an archived progression; false if already in it. */
    public boolean joinJob(Job job) {
        if (getJobProgression(job) != null) {
            return false;
        }
        JobProgression old = getArchivedJobProgression(job);
        archived.getArchivedJobs().remove(old);
        progression.add(old != null ? old : new JobProgression(job));
        return true;
    }

    /** Leaves a job, archiving its progression; false if not in it. */
    public boolean leaveJob(Job job) {
        JobProgression p = getJobProgression(job);
        if (p == null) {
            return false;
        }
        progression.remove(p);
        archived.getArchivedJobs().add(p);
        return true;
    }
}
