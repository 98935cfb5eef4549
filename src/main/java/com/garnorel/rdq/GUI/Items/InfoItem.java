/*
 * Renders a read-only summary book for one player. It shows the custom-money balance when that
 * feature is on, the Vault balance when Vault is present, and the total quest count from stored
 * statistics. When the settings hold no record for the player, a barrier labelled as a load
 * failure is shown instead. Clicks are ignored.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class InfoItem extends AbstractItem {

    private final OfflinePlayer player;

    public InfoItem(OfflinePlayer player) {
        this.player = player;
    }

    public ItemProvider getItemProvider() {
        // Checked first so the lines below can read the player's record without meeting a null.
        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) {
            return Utils.createItem(Material.BARRIER, "FAILED TO LOAD", new ArrayList<>());
        }

        List<String> lore = new ArrayList<>();

        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRaindrops());
        }
        if (Depends.isVault()) {
            // Formatted with two decimals: with a "$" symbol, a balance of 12.5 shows as "Money:
            // $12.50".
            lore.add("Money: " + RDQ.getInstance().getSettings().getEconomySymbol() + String.format("%.2f", RDQ.getInstance().getSettings().getEconomy().getBalance(player)));
        }
        // The statistic value is narrowed to int for display.
        int total = (int) RStatisticsController.getPlayerStatValue(player.getUniqueId(), RStat.QUESTS_TOTAL.name());
        lore.add("<blue>Quests: <white>" + total);

        return Utils.createItem(Material.valueOf("BOOK"), "<blue>info", lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {

    }
}
