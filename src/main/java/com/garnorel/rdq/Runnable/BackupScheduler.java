/*
 * Periodically writes the plugin's in-memory data to storage and then reads it back, on the main
 * server thread. initiateScheduler registers a repeating task whose handle is kept in the plugin's
 * timer list, and each run calls saveData.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Controllers.UserController;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.Bukkit;

public class BackupScheduler {

    public static void initiateScheduler() {

        // Both the first delay and the period are the configured backup timer times 20 ticks, so a
        // timer of 300 gives 6000 ticks between runs.
        PluginManager.getTimers().add(Bukkit.getScheduler().runTaskTimer(
                RDQ.getInstance(),
                BackupScheduler::saveData,
                20L * RDQ.getInstance().getSettings().getBackupTimer(),
                20L * RDQ.getInstance().getSettings().getBackupTimer()
        ));
    }

    public static void saveData() {
        if (Bukkit.getServer().isStopping()) return; // Skips saving and loading while the server is stopping
        Utils.saveBlocks();
        Utils.saveCrafterData();
        Utils.saveCollectorData();
        Utils.saveQStorageData();
        Utils.saveAllPlayerData();
        Utils.savePoolData();
        Utils.saveBountyData();
        if (RDQ.getInstance().getSettings().isWebGUI()) Utils.saveUsers();
        Utils.saveAdminData();

        // Loading starts only after every save has finished, so each load reads what this run just
        // wrote; user data is saved and reloaded only while the web GUI setting is on.
        Utils.loadBlockData();
        Utils.loadAutoCrafterData();
        Utils.loadCollectorData();
        Utils.loadQStorageData();
        Utils.loadPoolData();
        Utils.loadBountyData();
        if (RDQ.getInstance().getSettings().isWebGUI()) UserController.setUsers(Utils.loadUsers());
        Utils.loadAdminData();
        RDQ.getInstance().sendLoggerFinest("Data backed up!");
    }
}
