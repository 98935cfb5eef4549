package com.garnorel.rdq.GUI.Items.Regulator;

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
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

/**
 * Represents the total of the regulator mechanization
 * <p>The total of the regulator mechanization is a gold ingot that shows the total custom money and vault money held by the crafters that belong to the regulator</p>
 * <p>Click once to confirm then click again to withdraw all banks</p>
 */

public class RegulatorMechanizationTotal extends AbstractItem {

    /**
     * The totals and the count are fixed at construction and never recomputed here. After the
     * banks are drained, the lore keeps the old figures until a new item is built.
     */
    private final double vault;
    private final double custom;
    private final int crafters;
    /**
     * Confirmation state, held per item instance: 0 means unarmed, and 1 means the next click
     * acts.
     */
    private int clicks = 0;
    public RegulatorMechanizationTotal(double vault, double custom, int crafters) {
        this.vault = vault;
        this.custom = custom;
        this.crafters = crafters;
    }

    /**
     * Returns the ItemProvider of the RegulatorMechanizationTotal.
     * <p>Reports the total money and raindrops in all mechanization in that regulator instance</p>
     * @return the item provider
     */
    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        // Both totals are listed whether or not their currency is enabled.
        lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + custom);
        lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + vault);
        if (Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) {
            Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
            if (mechanization.getUseVaultCost() != 0 || mechanization.getUseRaindropsCost() != 0) {
                lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StartAll") + " auto crafters<reset>");
                lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StopAll") + " auto crafters<reset>");
            }
        }
        return Utils.createItem(Material.GOLD_INGOT, "AutoCrafters : " + crafters, lore);
    }

    /**
     * Handles the click event for the RegulatorMechanizationTotal.
     * <p>Click once to confirm then click again to withdraw all banks</p>
     * <p>Shift + Left click to start all crafters</p>
     * <p>Shift + Right click to stop all crafters</p>
     *
     * @param clickType           the type of click
     * @param player              the player who clicked
     * @param inventoryClickEvent the inventory click event
     */
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // The first click of any kind only arms the item. The kind of the second click picks the
        // action.
        if (clicks <= 0) {
            player.sendMessage(Utils.translateText("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.ClickConfirm")));
            clicks++;
            return;
        }

        // The shift checks must come first, because shift clicks also count as plain left or right
        // clicks.
        if (clickType.isShiftClick() && clickType.isRightClick()) {
            Utils.stopCrafters(player);
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " crafters " + LanguageLoader.getTranslationMap().get("PluginMessages.Stopped"));

        } else if (clickType.isShiftClick() && clickType.isLeftClick()) {
            Utils.startCrafters(player);
            Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " crafters " + LanguageLoader.getTranslationMap().get("PluginMessages.Started"));
        } else {
            // With no bank handler nothing is withdrawn, yet the confirmation still resets below.
            if (RDQ.getInstance().getSettings().getBankHandler() != null) {
                RDQ.getInstance().getSettings().getBankHandler().withdrawBanks(player, "crafter");
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " crafters " + LanguageLoader.getTranslationMap().get("PluginMessages.Drained"));
            }
        }
        clicks = 0;
        notifyWindows();
    }
}
