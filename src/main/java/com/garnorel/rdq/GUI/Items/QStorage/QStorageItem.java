package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.Settings.LanguageLoader;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

/**
 * Read-only slot showing the item a quantum storage is set to hold.
 */
public class QStorageItem extends AbstractItem {

    private final ItemStack item;

    /**
     * @param item the stored item, or null when the storage has no item set
     */
    public QStorageItem(@Nullable ItemStack item) {
        this.item = item;
    }

    /**
     * Shows a copy of the stored item, or an empty chest when none is set.
     */
    @Override
    public ItemProvider getItemProvider() {
        if (item == null) {
            return new ItemBuilder(Material.CHEST).setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.Empty")).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        return new ItemBuilder(item.clone());
    }

    /**
     * Display only; clicking does nothing.
     */
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
    }
}
