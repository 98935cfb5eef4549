/*
 * Holds a command sender for a scheduled run whose body is empty; the class is marked deprecated.
 */
package com.garnorel.rdq.Runnable;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;

@Deprecated
public class DiscordFileUploadScheduler extends BukkitRunnable {

    private final CommandSender sender;

    public DiscordFileUploadScheduler(CommandSender sender) {
        this.sender = sender;

    }

    @Override
    public void run() {
    }


}
