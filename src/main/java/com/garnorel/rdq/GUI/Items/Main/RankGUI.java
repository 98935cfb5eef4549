/*
 * Main-menu entry showing a nether star labelled by the GUI.Ranks translation; a click opens the
 * rank menu held by the plugin's GUI manager.
 */
package com.garnorel.rdq.GUI.Items.Main;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class RankGUI extends AbstractItem {

    @Override public ItemProvider getItemProvider() {
        return Utils.createItem(Material.NETHER_STAR, LanguageLoader.getTranslationMap().get("GUI.Ranks"), new ArrayList<>());
    }

    @Override public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // The rank menu is gated by the rankup permission key, not one named after ranks. A player
        // lacking it gets no feedback, whatever the click type.
        if (player.hasPermission("RaindropQuests.command.rankup")) {
            RDQ.getInstance().getSettings().getGuiManager().getRankGUI().createRankGUI(player);
        }
    }
}
