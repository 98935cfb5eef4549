/*
 * Shows a cake named with a green "Count:" label and the number fixed at construction, and ignores
 * clicks.
 */
package com.garnorel.rdq.GUI.Items.Collector;

import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class CollectorCount extends AbstractItem {
    /**
     * Set once; a different count needs a new item instance.
     */
    private final int count;

    public CollectorCount(int count) {
        this.count = count;
    }

    @Override
    public ItemProvider getItemProvider() {
        return Utils.createItem(Material.CAKE, "<green>Count: " + count, new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {

    }
}
