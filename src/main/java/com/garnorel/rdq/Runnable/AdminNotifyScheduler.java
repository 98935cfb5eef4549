/*
 * Runs the two admin money notifications asynchronously at once and then every configured cooldown
 * in minutes, at 1200 ticks each, so 3 gives 3600 ticks; the task handle is added to the shared
 * timer list.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.Bukkit;

public class AdminNotifyScheduler {
    public static void initiateScheduler() {
        PluginManager.getTimers().add(Bukkit.getScheduler().runTaskTimerAsynchronously(RDQ.getInstance(), AdminNotifyScheduler::runNotification, 0L,
                1200L * RDQ.getInstance().getSettings().getAdminTaskNotifyCoolDown()));
    }

    public static void runNotification() {
        Utils.preTriggerMessage("AdminCustomMoney");
        Utils.preTriggerMessage("AdminVaultMoney");
    }

}
