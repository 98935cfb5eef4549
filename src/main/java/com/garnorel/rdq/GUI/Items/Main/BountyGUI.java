/*
 * Main-menu entry showing a diamond labelled by the GUI.Bounty translation; a click opens the
 * bounty menu for players holding the bounty command permission.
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

public class BountyGUI extends AbstractItem {

    @Override public ItemProvider getItemProvider() {
        return Utils.createItem(Material.DIAMOND, LanguageLoader.getTranslationMap().get("GUI.Bounty"), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        if (player.hasPermission("RaindropQuests.command.bounty")) {
            // Fully qualified because this item class shares the simple name BountyGUI with the
            // menu class it opens. A player without permission gets no feedback.
            com.garnorel.rdq.GUI.BountyGUI.createBountyGUI(player);
        }
    }
}
