/*
 * Deposit button of the storage GUI: on click it moves every inventory stack matching a filter
 * item into a storage entry keyed by a UUID, and pays a per-item fee from that entry's banked
 * balances. It reads the entry from the settings' QStorage map and the fee rates from the
 * "qstorage" passive, and scans the player's inventory once. It then clears the accepted slots and
 * puts fresh bank-info and withdraw buttons in place so they show the new totals.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.Passives.QStorage;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.controlitem.ControlItem;

public class QDepositItem extends ControlItem<Gui> {

    private final UUID uuid;
    /**
     * Template stack compared with isSimilar, so stack amount plays no part; when it is null a
     * click does nothing.
     */
    private final ItemStack filter;

    public QDepositItem(UUID uuid, ItemStack filter) {
        this.uuid = uuid;
        this.filter = filter;
    }

    @Override
    public ItemProvider getItemProvider(Gui gui) {
        return Utils.createItem(Material.GOLD_BLOCK, LanguageLoader.getTranslationMap().get("PluginMessages.QDeposit"), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        if (filter == null) {
            return;
        }
        QStorage qStorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");

        List<ItemStack> remove = new ArrayList<>();
        List<Integer> removeSlots = new ArrayList<>();
        // A one-element array lets the lambda advance the counter. It is bumped before the null
        // check so it matches the slot index even for empty slots.
        int[] slot = {-1};
        player.getInventory().forEach(itemStack -> {
            slot[0]++;
            if (itemStack == null) {
                return;
            }
            if (itemStack.isSimilar(filter)) {
                // Fees scale with stack size and are checked against the balance left after
                // earlier stacks were charged. With a cost of 2 and a bank of 50, a stack of 32
                // needs 64, so it is skipped with a message and stays in the inventory while the
                // scan goes on to other stacks.
                if (RDQ.getInstance().getSettings().isCustomMoney() && qStorage.getRaindropStorageCost() * itemStack.getAmount() > RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankCustom()) {
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingFunds"));
                    return;
                }
                if (Depends.isVault() && qStorage.getVaultStorageCost() * itemStack.getAmount() > RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankVault()) {
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingFunds"));
                    return;
                }
                remove.add(itemStack);
                removeSlots.add(slot[0]);
                RDQ.getInstance().getSettings().getQStorage().get(uuid).addAmount(itemStack.getAmount());
                if (RDQ.getInstance().getSettings().isCustomMoney()) {
                    RDQ.getInstance().getSettings().getQStorage().get(uuid).subtractCustom(qStorage.getRaindropStorageCost() * itemStack.getAmount());
                }
                if (Depends.isVault()) {
                    RDQ.getInstance().getSettings().getQStorage().get(uuid).subtractVault(qStorage.getVaultStorageCost() * itemStack.getAmount());
                }
            }
        });

        if (remove.isEmpty()) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NoItems"));
        } else {
            // Slots are emptied only after the scan finishes, using the recorded indexes.
            removeSlots.forEach(index -> {
                player.getInventory().setItem(index, null);
            });
            Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.ItemsDeposited"));
            // Slots 0 and 6 get new instances so their displayed values are rebuilt from the
            // updated entry.
            this.getGui().setItem(0, new QBankInfo(uuid));
            this.getGui().setItem(6, new QWithdrawItem(uuid));
        }
    }
}
