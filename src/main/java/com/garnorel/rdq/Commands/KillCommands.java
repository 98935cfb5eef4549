/*
 * Shows a player how many kills are recorded under a statistic id, read from their in-memory
 * player record. Non-player senders and players with no record get no reply.
 */
package com.garnorel.rdq.Commands;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RStatistic;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.Optional;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class KillCommands {
    public static void killCount(@NotNull CommandSender sender, String type) {
        if (sender instanceof Player player) {
            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
            if (rPlayer == null) return;
            // The id is matched case-insensitively and the first hit is taken, so a statistic the
            // player lacks is reported as a count of 0.
            Optional<RStatistic> rStat = rPlayer.getStatistics().stream().filter(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(type)).findFirst();
            if (rStat.isEmpty()) {
                Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.KillCount") + ": 0");
                return;
            }
            // Only double-valued statistics are printed, cut to an int (12.9 shows as 12). Any
            // other statistic type sends nothing.
            if (rStat.get() instanceof RStatisticDouble rStatisticDouble)
                Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.KillCount") + ": " + (int) rStatisticDouble.getValue());
        }
    }
}
