// Stand-in for the Jobs Reborn API (com.gamingmesh.jobs.container.JobProgression): a player's level and experience in one job.
package com.gamingmesh.jobs.container;

/** Level and experience in a job; levels start at 1. */
public class JobProgression {
    private final Job job;
    private int level = 1;
    private double experience;

    public JobProgression(Job job) {
        this.job = job;
    }

    public Job getJob() {
        return job;
    }

    public synchronized int getLevel() {
        return level;
    }

    public synchronized void setLevel(int level) {
        this.level = Math.max(1, Math.min(level, job.getMaxLevel()));
    }

    public synchronized double getExperience() {
        return experience;
    }

    /** Experience needed to leave the current level. */
    public synchronized int getMaxExperience() {
        return 100 * level;
    }

    /** Experience still missing to the next level. */
    public synchronized Double getLeftOn() {
        return getMaxExperience() - experience;
    }

    /** Adds experience; true if a level was gained. */
    public synchronized boolean addExperience(double amount) {
        experience += amount;
        boolean leveled = false;
        while (experience >= getMaxExperience() && level < job.getMaxLevel()) {
            experience -= getMaxExperience();
            level++;
            leveled = true;
        }
        return leveled;
    }
}
