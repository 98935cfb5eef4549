/*
 * Main-menu entry showing wheat labelled by the GUI.Quest translation; clicking opens the quest
 * menu for players with the quests command permission.
 */
package com.garnorel.rdq.GUI.Items.Main;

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

public class QuestGUI extends AbstractItem {

    @Override public ItemProvider getItemProvider() {
        return Utils.createItem(Material.WHEAT, LanguageLoader.getTranslationMap().get("GUI.Quest"), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        if (player.hasPermission("RaindropQuests.command.quests")) {
            // Fully qualified because this item class and the quest menu class both have the
            // simple name QuestGUI. The menu is opened through a static call rather than through
            // the GUI manager.
            com.garnorel.rdq.GUI.QuestGUI.createQuestGUI(player);
        }
    }
}
