package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Settings.LanguageLoader;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

/**
 * Display-only item showing a count fixed when it is built. Clicks are ignored.
 */
public class HopperCraftCountItem extends AbstractItem {

    /**
     * Never changes after construction, so a different count needs a new item.
     */
    private final int amount;
    public HopperCraftCountItem(int amount) {
        this.amount = amount;
    }

    /**
     * Returns the ItemProvider for this item.
     *
     * @return The ItemProvider for this item.
     */
    @Override
    public ItemProvider getItemProvider() {
        // The label is the translated text, then ": ", then the amount, e.g. "<text>: 3".
        return new ItemBuilder(Material.GOLD_BLOCK).setDisplayName(LanguageLoader.getTranslationMap().get("GUI.Items.HopperCraftCountItem") + ": " + amount);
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

    }
}
