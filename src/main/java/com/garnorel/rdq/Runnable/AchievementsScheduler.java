/*
 * Runs the achievement check asynchronously at once and then every configured number of seconds,
 * at 20 ticks each; the task handle is added to the shared timer list.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Handlers.AchievementHandler;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;

import org.bukkit.Bukkit;

public class AchievementsScheduler {
    public static void initiateScheduler(){
        PluginManager.getTimers().add(Bukkit.getScheduler().runTaskTimerAsynchronously(RDQ.getInstance(),
                AchievementHandler::checkAllAchievements, 0L, 20L
                * RDQ.getInstance().getSettings().getAchievementTimer()));
    }
}
