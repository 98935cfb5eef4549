/*
 * A back arrow that rebuilds and opens the main GUI through MainGUI.createMainGUI for players
 * holding the main-command permission.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.GUI.MainGUI;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class MainItem extends AbstractItem {
    @Override
    public ItemProvider getItemProvider() {
        return Utils.createItem(Material.ARROW, "Return to Main", new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Without the permission, no message is sent and the current window stays open.
        if (player.hasPermission("RaindropQuests.command.main")) {
            MainGUI.createMainGUI(player);
        }
    }
}
