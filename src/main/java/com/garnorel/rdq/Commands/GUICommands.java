/*
 * Maps command handlers to GUI openers: each static method takes a sender and opens one inventory
 * screen only when the sender is a Player, and otherwise replies with the translated
 * "PluginMessages.PlayersOnly" text. Most screens come from the GUI manager held in the plugin
 * instance's settings, while the main and quest screens are opened through static methods on their
 * GUI classes. The rank and title screens also require LuckPerms to be detected. The quest and
 * passive screens write a finest-level log line naming the player and UUID after opening.
 */
package com.garnorel.rdq.Commands;

import com.garnorel.rdq.GUI.MainGUI;
import com.garnorel.rdq.GUI.QuestGUI;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class GUICommands {
    /**
     * Opens the statistics screen for the calling player through the shared GUI manager; console
     * and command block senders get the players-only message instead.
     */
    public static void stats(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            RDQ.getInstance().getSettings().getGuiManager().getStatsGUI().createStatsGUI(player);
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void achievements(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            RDQ.getInstance().getSettings().getGuiManager().getAchievementsGUI().createAchievementsGUI(player);
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void achievementsView(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            RDQ.getInstance().getSettings().getGuiManager().getAchievementsGUI().createAchievementsView(player);
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void rankUp (@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            // The rank screen is only built when Depends reports LuckPerms; without it the player
            // gets a plain, untranslated notice and no inventory opens.
            if (Depends.isLuckPerms()) {
                RDQ.getInstance().getSettings().getGuiManager().getRankGUI().createRankGUI(player);
            } else {
                sender.sendMessage("LuckPerms not installed!");
            }
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void titles (@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            if (Depends.isLuckPerms()) {
                RDQ.getInstance().getSettings().getGuiManager().getTitlesGUI().createTitlesGUI(player);
            } else {
                // Unlike rankUp, this notice is sent through Utils.sendMessage with a colour tag
                // rather than as a raw string.
                Utils.sendMessage(player, "<red>Must have LuckPerms!");
            }
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void regulator(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            // The regulator command opens the screen that the regulator GUI builds with
            // createBankGUI.
            RDQ.getInstance().getSettings().getGuiManager().getRegulatorGUI().createBankGUI(player);
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void mainGUI(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            MainGUI.createMainGUI(player);
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void shopGUI(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            RDQ.getInstance().getSettings().getGuiManager().getShopGUI().createShopGUI(player);
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void questGUI(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            QuestGUI.createQuestGUI(player);
            // The log call comes after the screen is created, so the finest-level record names the
            // player and UUID of each open that reached this point.
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " opened QuestGUI");
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void passiveGUI(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            RDQ.getInstance().getSettings().getGuiManager().getPassiveGUI().createPassivesGUI(player);
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " opened PassiveGUI");
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }
}
