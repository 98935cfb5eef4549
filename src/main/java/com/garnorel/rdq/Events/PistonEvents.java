/*
 * Passes every piston extension to a PistonFiredScheduler, run asynchronously under the plugin;
 * this listener neither cancels nor changes the event.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Runnable.PistonFiredScheduler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.jetbrains.annotations.NotNull;

public class PistonEvents implements Listener {

    @EventHandler
    public void onPistonFires(@NotNull BlockPistonExtendEvent event)
    {
        new PistonFiredScheduler(event).runTaskAsynchronously(RDQ.getInstance());
    }
}
