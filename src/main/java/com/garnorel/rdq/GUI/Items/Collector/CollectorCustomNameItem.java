/*
 * Lets a player rename a collector through an anvil text box. A click first closes this item's
 * window for the clicking player. It then opens a single anvil window whose middle slot holds a
 * confirm button in name mode for the same collector UUID. Confirming that button stores the typed
 * text as the collector's custom name and reopens the collector GUI.
 */
package com.garnorel.rdq.GUI.Items.Collector;

import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.AnvilWindow;
import xyz.xenondevs.invui.window.Window;

public class CollectorCustomNameItem extends AbstractItem {
    private final UUID uuid;

    public CollectorCustomNameItem(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        return Utils.createItem(Material.KNOWLEDGE_BOOK, "Set Custom Name", new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        getWindows().forEach(window -> {
            // Only the clicking player's window is closed; other viewers of this item keep theirs
            // open.
            if (window.getViewerUUID().equals(player.getUniqueId())) {
                window.setCloseable(true);
                window.close();
            }
        });

        // In the layout "X D #", X is a blank pane and D the confirm button, built with no click
        // type, action false and name true so its rename branch runs.
        Window singeAnvilWindow = AnvilWindow.single()
                .setViewer(player)
                .setGui(Gui.normal()
                        .setStructure(3, 1,
                                "X D #")
                        .addIngredient('D', new CollectorTextMenuSet(uuid, null, false, true))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
                )
                .setTitle("Set Name")
                .build();

        singeAnvilWindow.open();
        // Refreshes this item in any windows still showing it.
        this.notifyWindows();
    }
}
