/*
 * Main-menu entry showing an ink sac labelled by the GUI.Titles translation; a click opens the
 * titles menu held by the plugin's GUI manager.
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

public class TitlesGUI extends AbstractItem {

    @Override public ItemProvider getItemProvider() {
        return Utils.createItem(Material.INK_SAC, LanguageLoader.getTranslationMap().get("GUI.Titles"), new ArrayList<>());
    }

    @Override public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Every click type is treated the same. Without the titles permission the click is ignored
        // silently. The menu is fetched from the plugin instance each time.
        if (player.hasPermission("RaindropQuests.command.titles")) {
            RDQ.getInstance().getSettings().getGuiManager().getTitlesGUI().createTitlesGUI(player);
        }
    }
}
