package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RLocation;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Runnable.CollectorTask;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps the scheduler task id of each running collector, keyed by its location, so the task can be
 * cancelled later.
 */
public class CollectorHandler {

    private final CollectorTask collectorTask;

    /**
     * A HashMap keyed by RLocation, so lookups depend on how RLocation implements equals and
     * hashCode.
     */
    private final Map<RLocation, Integer> runningCollectors;

    public CollectorHandler() {
        collectorTask = new CollectorTask();
        runningCollectors = new HashMap<>();
    }

    /**
     * Starts all collectors that are enabled upon start up of the plugin
     */

    public void startAllCollectors() {
        RDQ.getInstance().getSettings().getCollectors().forEach((uuid, rCollectorInventory) -> {
            if (rCollectorInventory.isToggle()) {
                // Only collectors whose toggle is on are started at startup.
                int task = collectorTask.initiateChestCollection(rCollectorInventory);
                // A task id of 0 is treated as not started and is not recorded.
                if (task != 0) {
                    runningCollectors.put(rCollectorInventory.getRLocation(), task);
                }
            }
        });
    }

    /**
     * Starts a collector
     *
     * @param rCollectorInventory The collector to start
     */
    public void startCollector(@NotNull RCollectorInventory rCollectorInventory) {
        if (runningCollectors.containsKey(rCollectorInventory.getRLocation())) return;
        int task = collectorTask.initiateChestCollection(rCollectorInventory);
        if (task != 0) {
            runningCollectors.put(rCollectorInventory.getRLocation(), task);
        }
    }

    /**
     * Stops a collector
     *
     * @param rLocation The location of the collector to stop
     */
    public void stopCollector(RLocation rLocation) {
        // Unknown or already stopped locations are ignored, so stopping the same collector twice
        // does nothing the second time.
        if (runningCollectors.get(rLocation) == null) {
            return;
        }
        // The task is cancelled while its id is still in the map, then the entry is removed.
        Bukkit.getScheduler().cancelTask(runningCollectors.get(rLocation));
        runningCollectors.remove(rLocation);
    }

    /**
     * Stops all collectors for a player.
     *
     * @param player The player whose collectors to stop
     */
    public void stopCollectors(Player player) {
        RDQ.getInstance().getSettings().getCollectors().forEach((uuid, rCollectorInventory) -> {
            // The owner is matched by comparing UUID text, ignoring case.
            if (rCollectorInventory.getPlayer().equalsIgnoreCase(player.getUniqueId().toString())) {
                if (rCollectorInventory.isToggle()) {
                    // Turning the toggle off also keeps startAllCollectors from restarting this
                    // collector on the next startup.
                    rCollectorInventory.setToggle(false);
                }
                stopCollector(rCollectorInventory.getRLocation());
            }
        });
    }

    /**
     * Starts all collectors for a player.
     * Sets their toggle to TRUE if it is false
     *
     * @param player Player whose collectors to start
     */
    public void startCollectors(Player player) {
        RDQ.getInstance().getSettings().getCollectors().forEach((uuid, rCollectorInventory) -> {
            if (rCollectorInventory.getPlayer().equalsIgnoreCase(player.getUniqueId().toString())) {
                if (!rCollectorInventory.isToggle()) {
                    // Turning the toggle on means startAllCollectors will also start this
                    // collector on later startups.
                    rCollectorInventory.setToggle(true);
                }
                startCollector(rCollectorInventory);
            }
        });
    }

    public CollectorTask getCollectorTask() {
        return collectorTask;
    }

    public Map<RLocation, Integer> getRunningCollectors() {
        return runningCollectors;
    }
}
