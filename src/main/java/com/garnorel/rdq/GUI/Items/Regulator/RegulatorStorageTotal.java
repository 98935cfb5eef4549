package com.garnorel.rdq.GUI.Items.Regulator;

import com.garnorel.rdq.Handlers.QStorageHandler;
import com.garnorel.rdq.Passives.QStorage;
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

/***
 * Represents the total of the regulator storage
 * <p>The total of the regulator storage is an iron ingot that shows the total custom money and vault money held by the storages that belong to the regulator</p>
 * <p>Click once to confirm then click again to withdraw all banks</p>
 */

public class RegulatorStorageTotal extends AbstractItem {
    /**
     * The totals and the count are fixed at construction, and nothing here refreshes them. After a
     * drain, the lore keeps the old figures until a new item is built.
     */
    private final double vault;
    private final double custom;

    private final int storage;

    /**
     * Per-instance confirmation state: 0 means unarmed, and 1 means armed.
     */
    private int clicks = 0;

    /**
     * Constructor for RegulatorStorageTotal
     * @param vault the total vault money
     * @param custom the total custom money
     * @param storage the number of storages
     */
    public RegulatorStorageTotal(double vault, double custom, int storage) {
        this.vault = vault;
        this.custom = custom;
        this.storage = storage;
    }

    /**
     * Returns the ItemProvider of the RegulatorStorageTotal.
     * <p>Reports the total money and raindrops in all storages in that regulator instance</p>
     * @return the item provider
     */
    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        // Both totals are listed whether or not their currency is enabled.
        lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + custom);
        lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + vault);
        if (Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) {
            QStorage qStorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");
            // The withdraw-all hint needs either storage cost non-zero. The start/stop hints below
            // always show.
            if (qStorage.getVaultStorageCost() != 0 || qStorage.getRaindropStorageCost() != 0) {
                lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawAll") + " quantum storage banks<reset>");
            }
        }
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StartAll") + " quantum storage intake<reset>");
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StopAll") + " quantum storage intake<reset>");
        return Utils.createItem(Material.IRON_INGOT, "Quantum Storage: " + storage, lore);
    }

    /**
     * Handles the click event for the RegulatorStorageTotal.
     * <p>Click once to confirm then click again to withdraw all banks</p>
     * <p>Shift + Left click to start all storages</p>
     * <p>Shift + Right click to stop all storages</p>
     *
     * @param clickType           the type of click
     * @param player              the player who clicked
     * @param inventoryClickEvent the inventory click event
     */
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Any first click only arms the item. The kind of the second click decides whether
        // storages start, stop or get drained.
        if (clicks <= 0) {
            player.sendMessage(Utils.translateText("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.ClickConfirm")));
            clicks++;
            return;
        }

        // The shift checks must come before the plain branch, since shift clicks also count as
        // left or right clicks.
        if (clickType.isShiftClick() && clickType.isRightClick()) {
            QStorageHandler.stopQStorage(player);
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " quantum storages " + LanguageLoader.getTranslationMap().get("PluginMessages.Stopped"));
        } else if (clickType.isShiftClick() && clickType.isLeftClick()) {
            QStorageHandler.startQStorage(player);
            Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " quantum storages " + LanguageLoader.getTranslationMap().get("PluginMessages.Started"));
        } else {
            // With no bank handler nothing is drained, but the confirmation still resets below.
            if (RDQ.getInstance().getSettings().getBankHandler() != null) {
                RDQ.getInstance().getSettings().getBankHandler().withdrawBanks(player, "qstorage");
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " quantum storages " + LanguageLoader.getTranslationMap().get("PluginMessages.Drained"));
            }
        }
        clicks = 0;
        notifyWindows();
    }
}
