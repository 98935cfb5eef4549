/*
 * Provides a red-named barrier button that closes an auto-crafter menu for the player who clicks
 * it. The close runs only when the click lands on slot 49 of a real inventory.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.controlitem.ControlItem;

public class HopperCloseItem extends ControlItem<Gui> {

    @Override
    public ItemProvider getItemProvider(Gui gui) {
        return Utils.createItem(org.bukkit.Material.BARRIER, "<red>"+LanguageLoader.getTranslationMap().get("GUI.Items.HopperCloseItem"), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // Clicks outside any inventory report no clicked inventory and are ignored.
        if(event.getClickedInventory()==null) return;
        if (event.getSlot() == 49) {
            // Only this item's windows viewed by the clicking player are made closeable and
            // closed; windows of other viewers stay open.
            getWindows().iterator().forEachRemaining(window -> {
                if (window.getViewerUUID().equals(player.getUniqueId())) {
                    window.setCloseable(true);
                    window.close();
                }
            });
        }
    }
}
