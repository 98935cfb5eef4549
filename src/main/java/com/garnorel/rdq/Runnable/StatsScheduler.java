package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Javalin.Server;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;

public class StatsScheduler {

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
                            if (!RDQ.getInstance().getSettings().isNodeServerEnabled()) return;
                            if (RDQ.getInstance().getSettings().getStatQueue().isEmpty()) return;
                            HttpResponse<String> response;
                            if (RDQ.getInstance().getSettings().getMasterPort() != 0)
                                response = Server.sendDataToServer(
                                        RDQ.getInstance().getSettings().getMasterAddress() + ":" + RDQ.getInstance().getSettings().getMasterPort() + "/api/stats/receive",
                                        RDQ.getInstance().getSettings().getStatQueue()
                                );
                            else
                                response = Server.sendDataToServer(
                                        RDQ.getInstance().getSettings().getMasterAddress() + "/api/stats/receive",
                                        RDQ.getInstance().getSettings().getStatQueue()
                                );

                            // If response is good, reload data
                            if (response != null && response.statusCode() == 200){
                                RDQ.getInstance().sendLoggerInfoColorized("Data sent to master server. Reloading online node players");
                                PluginManager.newSharedChain("sync").delay(30, TimeUnit.SECONDS).async(Utils::reloadOnlinePlayers).execute(); // Reload online players after a 30 second delay
                            }
                        }
                )
                .asyncLast(
                        task -> RDQ.getInstance().getSettings().getStatQueue().clear()
                )
                .execute();
    }
}
