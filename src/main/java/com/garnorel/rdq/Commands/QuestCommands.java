/*
 * Static handlers for quest commands: rolling a new quest selection, opening a numbered quest
 * pouch GUI, and clearing quest cooldown dates for an online player. Player-facing text comes from
 * the LanguageLoader translation map. Player state comes from the shared settings player map,
 * keyed by UUID.
 */
package com.garnorel.rdq.Commands;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.GUI.QuestVaultGUI;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class QuestCommands {
    public static void rollQuests(@NotNull CommandSender sender) {
        // Utils.rollQuests is called with true. On a false return only a warning is logged, and
        // the sender gets no message.
        boolean success = Utils.rollQuests(true);
        if (!success) {
            RDQ.getInstance().sendLoggerWarning("Failed to select new quests!");
        } else {
            Utils.preTriggerMessage(sender, "roll");
        }
    }

    public static void openQuestInventory(@NotNull CommandSender sender, String pouch) {
        if (sender instanceof Player player) {
            try {
                // The pouch must parse as an integer from 1 to the configured pouch count
                // inclusive. With 3 pouches, "3" opens the vault, "0" or "4" gets the
                // invalid-pouch message, and "abc" reaches the catch below with the same message.
                int p = Integer.parseInt(pouch);
                if (p <= RDQ.getInstance().getSettings().getQuestPouches() && p >= 1) {
                    QuestVaultGUI.createGUI(player, p);
                } else {
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidQuestPouch"));
                }
            } catch (NumberFormatException e) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidQuestPouch"));
            }
        } else {
            Utils.sendMessage(sender, LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void resetCoolDown(@NotNull CommandSender sender, String target, String quest) {
        // Bukkit.getPlayer finds only online players, so an offline target gets the Target
        // message.
        Player player = Bukkit.getPlayer(target);
        if (player != null) {
            // Assumes the players map has an entry for the target's UUID. For "all" every quest
            // date is cleared. Otherwise only the lowercased quest key is removed, so stored keys
            // are expected in lower case.
            if (quest.equalsIgnoreCase("all")) {
                RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getQuestDates().clear();
            }
            RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getQuestDates().remove(quest.toLowerCase());
            Utils.sendMessage(sender, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.QuestCDReset1") + " [" + quest + "] " + LanguageLoader.getTranslationMap().get("PluginMessages.QuestCDReset2") + ": " + target);
        } else {
            Utils.sendMessage(sender, LanguageLoader.getTranslationMap().get("PluginMessages.Target"));
        }
    }
}
