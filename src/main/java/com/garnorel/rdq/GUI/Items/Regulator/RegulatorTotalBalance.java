/*
 * A menu item that shows the vault and custom amounts and the machine count it was built with, and
 * acts on all of the clicking player's machines. The first click only sends a confirmation prompt
 * and raises clicks. The next click picks an action by click type, then resets clicks to zero and
 * calls notifyWindows so the item is redrawn. Shift-right stops collectors, crafters and QStorage,
 * shift-left starts them, and any other click withdraws all banks when a bank handler exists.
 */
package com.garnorel.rdq.GUI.Items.Regulator;

import com.garnorel.rdq.Handlers.QStorageHandler;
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

public class RegulatorTotalBalance extends AbstractItem {
    /**
     * The three values are final, so the lore keeps showing the amounts from construction even
     * after a withdrawal, until a new item is made.
     */
    private final double vault;

    private final double custom;

    private final int machines;
    /**
     * Confirmation counter: 0 means the next click only prompts, above 0 means it acts. It is
     * reset to 0 after every action, so it never passes 1.
     */
    private int clicks;

    public RegulatorTotalBalance(double vault, double custom, int machines) {
        this.vault = vault;
        this.custom = custom;
        this.machines = machines;
        clicks = 0;
    }
    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + custom);
        lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + vault);
        // The extra withdraw line appears only when Vault or custom money is on and the
        // mechanization passive has a nonzero vault or raindrops cost.
        if (Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) {
            // The passives map is expected to hold a Mechanization under the key "mechanization",
            // since the value is cast straight to it.
            Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
            if (mechanization.getUseVaultCost() != 0 || mechanization.getUseRaindropsCost() != 0) {
                lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawAll") + " machines banks<reset>");
            }
        }
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawBanks") + "<reset>");
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StartAll") + " machines<reset>");
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StopAll") + " machines<reset>");
        return Utils.createItem(Material.NETHERITE_INGOT, "Total Machines: " + machines, lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // A first click never acts, so a stray click can't stop or drain machines on its own.
        if (clicks <= 0) {
            player.sendMessage(Utils.translateText("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.ClickConfirm")));
            clicks++;
        } else {
            // Shift-right is tested before shift-left. A plain left or right click falls through
            // to the bank withdrawal.
            if (clickType.isShiftClick() && clickType.isRightClick()) {
                RDQ.getInstance().getSettings().getCollectorHandler().stopCollectors(player);
                Utils.stopCrafters(player);
                QStorageHandler.stopQStorage(player);
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " machines " + LanguageLoader.getTranslationMap().get("PluginMessages.Stopped"));
            } else if (clickType.isShiftClick() && clickType.isLeftClick()) {
                RDQ.getInstance().getSettings().getCollectorHandler().startCollectors(player);
                Utils.startCrafters(player);
                QStorageHandler.startQStorage(player);
                Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " machines " + LanguageLoader.getTranslationMap().get("PluginMessages.Started"));

            } else {
                // With no bank handler this branch does nothing, though the counter below is still
                // reset.
                if (RDQ.getInstance().getSettings().getBankHandler() != null) {
                    RDQ.getInstance().getSettings().getBankHandler().withdrawBanks(player, "all");
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.All") + " machines " + LanguageLoader.getTranslationMap().get("PluginMessages.Drained"));
                }
            }
            // Each later action again needs a prompt click followed by a second click.
            clicks = 0;
            notifyWindows();
        }
    }
}
