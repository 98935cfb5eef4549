// Stand-in for the Jobs Reborn API (com.gamingmesh.jobs.api.JobsPrePaymentEvent): a job is about to pay a player.
package com.gamingmesh.jobs.api;

import com.gamingmesh.jobs.container.Job;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired before a job payment; the amount can be changed or the payment cancelled. */
public class JobsPrePaymentEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private final OfflinePlayer player;
    private final Job job;
    private double amount;
    private boolean cancelled;

    public JobsPrePaymentEvent(OfflinePlayer player, Job job, double amount) {
        this.player = player;
        this.job = job;
        this.amount = amount;
    }

    public OfflinePlayer getPlayer() {
        return player;
    }

    public Job getJob() {
        return job;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
