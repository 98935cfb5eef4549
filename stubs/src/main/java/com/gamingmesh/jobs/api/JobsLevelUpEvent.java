// Stand-in for the Jobs Reborn API (com.gamingmesh.jobs.api.JobsLevelUpEvent): a player reached a new level in a job.
package com.gamingmesh.jobs.api;

import com.gamingmesh.jobs.container.Job;
import com.gamingmesh.jobs.container.JobsPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired on a job level-up. */
public class JobsLevelUpEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private final JobsPlayer player;
    private final Job job;
    private final int level;

    public JobsLevelUpEvent(JobsPlayer player, Job job, int level) {
        this.player = player;
        this.job = job;
        this.level = level;
    }

    public JobsPlayer getPlayer() {
        return player;
    }

    public Job getJob() {
        return job;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
