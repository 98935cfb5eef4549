/*
 * Main-menu entry showing a glistering melon slice labelled by the GUI.Shop translation; a click
 * opens the shop menu held by the plugin's GUI manager.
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

public class ShopGUI extends AbstractItem {

    @Override public ItemProvider getItemProvider() {
        return Utils.createItem(Material.GLISTERING_MELON_SLICE, LanguageLoader.getTranslationMap().get("GUI.Shop"), new ArrayList<>());
    }

    @Override public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Every click type is treated the same. Without the shop permission the click is ignored
        // without a message. The menu is fetched from the plugin instance each time.
        if (player.hasPermission("RaindropQuests.command.shop")) {
            RDQ.getInstance().getSettings().getGuiManager().getShopGUI().createShopGUI(player);
        }
    }
}
