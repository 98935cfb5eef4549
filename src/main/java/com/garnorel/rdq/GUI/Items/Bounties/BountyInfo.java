/*
 * Displays a feather summarising a bounty's current pool: money amount, custom-currency amount and
 * item count, all fixed when the item is created.
 */
package com.garnorel.rdq.GUI.Items.Bounties;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class BountyInfo extends AbstractItem {

    /**
     * These values are snapshots, so an item built before a contribution keeps showing the old
     * totals.
     */
    private final double economy;
    private final double raindrops;
    private final int items;

    public BountyInfo(double economy, double raindrops, int items) {
        this.economy = economy;
        this.raindrops = raindrops;
        this.items = items;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        lore.add("Use player inventory to add items!");
        // The symbol is prefixed with no separator and the double uses Java's default string
        // conversion, so a symbol "$" with 100 gives "$100.0".
        lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + economy);
        lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + raindrops);
        lore.add("Items: " + items);

        return Utils.createItem(Material.FEATHER, LanguageLoader.getTranslationMap().get("GUI.Items.BountyInfo"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {

    }
}
