// Stand-in for the EcoJobs API (com.willfp.ecojobs.api.event.PlayerJobLevelUpEvent): a player reached a new level in a job.
package com.willfp.ecojobs.api.event;

import com.willfp.ecojobs.jobs.Job;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired on an EcoJobs level-up. */
public class PlayerJobLevelUpEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Player player;
    private final Job job;
    private final int level;

    public PlayerJobLevelUpEvent(Player player, Job job, int level) {
        this.player = player;
        this.job = job;
        this.level = level;
    }

    public Player getPlayer() {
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
