/*
 * A summary button over a player's collectors that shows totals supplied at construction and runs
 * bulk actions behind a two-click confirmation. The first click only sends a confirmation prompt.
 * The next click acts: a shift right click stops all collectors, a shift left click starts them
 * all, and any other click drains every collector bank through the bank handler. The click counter
 * then resets.
 */
package com.garnorel.rdq.GUI.Items.Regulator;

import com.garnorel.rdq.Passives.Collector;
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

public class RegulatorCollectorTotal extends AbstractItem {

    /**
     * These totals are fixed when the item is built, so the lore shows them unchanged until a new
     * instance replaces this one.
     */
    private final double vault, custom;
    private final int collectors;
    public RegulatorCollectorTotal(double vault, double custom, int collectors) {
        this.vault = vault;
        this.custom = custom;
        this.collectors = collectors;
    }

    /**
     * One counter is shared by every click type. A plain left click can therefore confirm, and a
     * following shift left click then starts all collectors.
     */
    private int clicks = 0;

    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + custom);
        lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + vault);
        if (Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) {
            Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
            // The withdraw-all hint needs at least one cost to be nonzero.
            if (collector.getVaultCollectionCost() != 0 || collector.getRaindropCollectionCost() != 0)
                lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawAll") + " collector banks<reset>");
        }
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StartAll") + " collectors<reset>");
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StopAll") + " collectors<reset>");
        return Utils.createItem(Material.IRON_INGOT, "Collectors: " + collectors, lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // the first click only asks for confirmation
        if (clicks <= 0){
            player.sendMessage(Utils.translateText("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.ClickConfirm")));
            clicks++;
            return;
        }
        // Shift clicks also report as left or right, so each shift branch checks both flags to
        // tell start from stop.
        if (clickType.isShiftClick() && clickType.isRightClick()){
            RDQ.getInstance().getSettings().getCollectorHandler().stopCollectors(player);
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " collectors " + LanguageLoader.getTranslationMap().get("PluginMessages.Stopped"));
        } else if (clickType.isShiftClick() && clickType.isLeftClick()){
            RDQ.getInstance().getSettings().getCollectorHandler().startCollectors(player);
            Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " collectors " + LanguageLoader.getTranslationMap().get("PluginMessages.Started"));
        } else {
            // With no bank handler, nothing is drained and no message is sent, but the counter
            // still resets below.
            if (RDQ.getInstance().getSettings().getBankHandler() != null) {
                RDQ.getInstance().getSettings().getBankHandler().withdrawBanks(player, "collectors");
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " collectors " + LanguageLoader.getTranslationMap().get("PluginMessages.Drained"));
            }
        }
        // Resetting means each bulk action needs a fresh confirming click.
        clicks = 0;
        notifyWindows();
    }
}
