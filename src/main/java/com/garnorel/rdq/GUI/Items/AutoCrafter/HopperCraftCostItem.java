package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

/**
 * This class is responsible for the craft cost Hopper Menu Item
 */
public class HopperCraftCostItem extends AbstractItem {

    /**
     * Returns the ItemProvider for this item.
     *
     * @return The ItemProvider for this item.
     */
    @Override
    public ItemProvider getItemProvider() {
        // With neither custom money nor Vault there is no cost to show, so a plain pane stands in
        // for the item.
        if (!RDQ.getInstance().getSettings().isCustomMoney() && !Depends.isVault()) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
        // Both costs at zero means using the hopper is free, so the cost item is blanked as well.
        if (mechanization.getUseRaindropsCost() == 0 && mechanization.getUseVaultCost() == 0) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        // One lore line per enabled currency. With both enabled, the custom money line comes
        // first, e.g. "<name>: 5" then "$10".
        List<String> lore = new ArrayList<>();
        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + mechanization.getUseRaindropsCost());
        }
        if (Depends.isVault()) {
            lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + mechanization.getUseVaultCost());
        }
        return Utils.createItem(Material.ENCHANTED_BOOK, LanguageLoader.getTranslationMap().get("GUI.Items.HopperCraftCostItem") + ":", lore);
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
