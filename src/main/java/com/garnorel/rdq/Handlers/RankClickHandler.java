/*
 * Grants a rank when a player clicks it in the rank GUI, using LuckPerms for groups. The checks
 * run in order: LuckPerms present, a rank given, permission, not already in the group, then the
 * rank's requirements. After that, costs are removed at once, the group and statistics are applied
 * on the player's shared task chain, and the rank's commands are dispatched. A true result means
 * the click was handled, which includes the already-owned case, not always that a purchase
 * happened.
 */
package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Ranks.Rank;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class RankClickHandler {

    /**
     * Method to handle rank purchase.
     * @param event Rank GUI click event
     * @param clickedRank Rank to be purchased
     */
    public boolean onRankGUIClick(InventoryClickEvent event, Rank clickedRank) {
        if (!Depends.isLuckPerms()) {
            return false;
        }
        if (clickedRank == null) return false;

        // The cast assumes that the clicker is a player.
        Player player = (Player) event.getWhoClicked();
        if (!player.hasPermission("RaindropQuests.ranks." + clickedRank.id().toLowerCase())) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingPerm") + " <reset>" + clickedRank.title());
            return false;
        }
        // If the player already has the group, the method returns true after the message and takes
        // no cost.
        if (RDQ.getInstance().getSettings().getLuckPermsHandler().checkPlayerHasGroup(player, clickedRank.id().toLowerCase())) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Have") + " <reset>" + clickedRank.title());
            return true;
        }
        UUID uuid = player.getUniqueId();

        if (RDQ.getInstance().getSettings().getRankManager().checkRequirements(player, RDQ.getInstance().getSettings().getPlayers().get(uuid), clickedRank)) {
            // Costs are removed synchronously, before the asynchronous grant is queued.
            RDQ.getInstance().getSettings().getRankManager().removeCosts(player, clickedRank);
            PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
                RDQ.getInstance().getSettings().getLuckPermsHandler().applyRank(event.getWhoClicked().getUniqueId(), clickedRank);
                RDQ.getInstance().getSettings().getPlayers().get(uuid).getRanks().add(clickedRank.id().toLowerCase());
                RStatisticsController.newStatistic(uuid, clickedRank.id().toUpperCase() + "_DATE", "RANKS", clickedRank.material(), System.currentTimeMillis());
                if (RStatisticsController.hasAllRanks(player.getUniqueId())) {
                    // The all-ranks statistic is stored under the lower-cased enum name.
                    RStatisticsController.newStatistic(uuid, RStat.ALL_RANKS_OBTAINED.name().toLowerCase(), RStat.ALL_RANKS_OBTAINED.getType(), clickedRank.material(), System.currentTimeMillis());
                }
            }).execute();
            if (!clickedRank.commands().isEmpty()) {
                for (String s : clickedRank.commands()) {
                    // Blank command lines are skipped. The others run from the console, with
                    // PlaceholderAPI placeholders filled in for the player when it is installed.
                    if (s.isEmpty() || s.isBlank()) continue;
                    if (Depends.isPlaceHolderAPI()) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), PlaceholderAPI.setPlaceholders(player, s));
                    } else {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
                    }
                }
            }
            Utils.preTriggerMessage(player, clickedRank.id().toLowerCase());
            return true;
        } else {
            return false;
        }
    }
}
