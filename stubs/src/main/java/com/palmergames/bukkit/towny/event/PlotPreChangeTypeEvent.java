// Stand-in for the Towny API (com.palmergames.bukkit.towny.event.PlotPreChangeTypeEvent): a resident is about to change a plot's type.
package com.palmergames.bukkit.towny.event;

import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.TownBlockType;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired before a plot's type changes; cancelling keeps the old type. */
public class PlotPreChangeTypeEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private final TownBlockType newType;
    private final TownBlock townBlock;
    private final Resident resident;
    private boolean cancelled;

    public PlotPreChangeTypeEvent(TownBlockType newType, TownBlock townBlock, Resident resident) {
        this.newType = newType;
        this.townBlock = townBlock;
        this.resident = resident;
    }

    public TownBlockType getNewType() {
        return newType;
    }

    public TownBlockType getOldType() {
        return townBlock.getType();
    }

    public TownBlock getTownBlock() {
        return townBlock;
    }

    public Resident getResident() {
        return resident;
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
