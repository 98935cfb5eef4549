package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Settings.LanguageLoader;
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

/**
 * Opens an anvil prompt whose text input renames the auto-crafter identified by uuid.
 */
public class HopperCustomNameItem extends AbstractItem {
    /**
     * Passed on to the text menu so the entered name is applied to this crafter.
     */
    private final UUID uuid;

    public HopperCustomNameItem(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the ItemProvider for this item.
     *
     * @return The ItemProvider for this item.
     */
    @Override
    public ItemProvider getItemProvider() {
        // Empty lore, so only the translated name shows.
        return Utils.createItem(Material.KNOWLEDGE_BOOK, LanguageLoader.getTranslationMap().get("GUI.Items.HopperCustomNameItem"), new ArrayList<>());
    }

    /**
     * Handles the click event for this item.
     *
     * @param clickType The type of click.
     * @param player    The player who clicked.
     * @param event     The event.
     */
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // Only windows viewed by the clicking player are closed. setCloseable(true) comes before
        // close() so a window marked non-closeable can still be shut before the anvil opens.
        getWindows().iterator().forEachRemaining(openWindow -> {
            if (openWindow.getViewerUUID().equals(player.getUniqueId())) {
                openWindow.setCloseable(true);
                openWindow.close();
            }
        });
        // Anvil window whose text input sets the hopper's custom name
        Window anvilWindow = AnvilWindow.single().setViewer(player).setGui(
                Gui.normal().setStructure(3, 1, "X D #")
                        .addIngredient('D', new HopperTextMenuSet(uuid, null, false, true))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
        ).setTitle(LanguageLoader.getTranslationMap().get("PluginMessages.HopperCustomNameItem")).build();
        anvilWindow.open();
        // Refreshes the remaining viewers of this item after the clicker's window was replaced.
        notifyWindows();
    }
}
