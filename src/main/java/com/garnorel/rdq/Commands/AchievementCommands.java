/*
 * Lets a player sender run the achievement handler on themselves, passing true; any other sender
 * is ignored without a reply.
 */
package com.garnorel.rdq.Commands;

import com.garnorel.rdq.Handlers.AchievementHandler;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class AchievementCommands {
    public static void runAchievements(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            AchievementHandler.runAchievements(player, true);
        }
    }
}
