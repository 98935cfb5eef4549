/*
 * Sends queued player statistics from a node server to the master server on a repeating async
 * timer. Each send moves the queue into a local map and posts it to the master's stats endpoint.
 * On success it queues a reload of online players; on failure it merges the unsent stats back into
 * the queue. Sends run on the shared "sync" chain, so one send finishes before the next starts.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Core.RStatistic;
import com.garnorel.rdq.Javalin.Server;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;

public class StatsScheduler {

    /**
     * The first run is immediate and the period is the stats timer times 20 ticks, so a timer of
     * 60 gives 1200 ticks.
     */
    public static void initiateScheduler() {

        // Run the scheduler async
        PluginManager.getTimers().add(Bukkit.getScheduler().runTaskTimerAsynchronously(
                RDQ.getInstance(),
                StatsScheduler::syncStats,
                0L,
                20L * RDQ.getInstance().getSettings().getStatsTimer()
        ));
    }

    public static void syncStats() {
        PluginManager.newSharedChain("sync")
                .async(
                        () -> {
                            // Servers that are not nodes return before touching the queue.
                            if (!RDQ.getInstance().getSettings().isNodeServerEnabled()) return;
                            Map<UUID, List<RStatistic>> queue = RDQ.getInstance().getSettings().getStatQueue();
                            if (queue.isEmpty()) return;
                            // What is sent leaves the queue first, so stats queued during the request wait for the next send
                            Map<UUID, List<RStatistic>> sent = new HashMap<>();
                            // The local map keeps each UUID's sent list even when newer stats for
                            // that UUID start a fresh queue entry.
                            queue.keySet().forEach(uuid -> sent.put(uuid, queue.remove(uuid)));
                            HttpResponse<String> response;
                            // A port of 8080 puts ":8080" between the address and the
                            // "/api/stats/receive" path, while a port of 0 sends to the bare
                            // address.
                            if (RDQ.getInstance().getSettings().getMasterPort() != 0)
                                response = Server.sendDataToServer(
                                        RDQ.getInstance().getSettings().getMasterAddress() + ":" + RDQ.getInstance().getSettings().getMasterPort() + "/api/stats/receive",
                                        sent
                                );
                            else
                                response = Server.sendDataToServer(
                                        RDQ.getInstance().getSettings().getMasterAddress() + "/api/stats/receive",
                                        sent
                                );

                            // If response is good, reload data
                            if (response != null && response.statusCode() == 200){
                                RDQ.getInstance().sendLoggerInfoColorized("Data sent to master server. Reloading online node players");
                                // The delayed reload is queued on the same "sync" chain, so the
                                // next send waits behind its 30 seconds.
                                PluginManager.newSharedChain("sync").delay(30, TimeUnit.SECONDS).async(Utils::reloadOnlinePlayers).execute(); // Reload online players after a 30 second delay
                            } else {
                                // Not delivered: back into the queue, behind any newer copy queued meanwhile
                                sent.forEach((uuid, stats) -> queue.merge(uuid, stats, (newer, older) -> {
                                    // The newer list is locked while being appended to, so other
                                    // code that syncs on the same list does not see it
                                    // half-updated.
                                    synchronized (newer) {
                                        older.stream().filter(stat -> !newer.contains(stat)).forEach(newer::add);
                                    }
                                    return newer;
                                }));
                            }
                        }
                )
                .execute();
    }
}
