/*
 * Shows what storing costs in each enabled currency, read on every render from the QStorage
 * passive in the settings' passives map. The item ignores clicks. It becomes a glass pane when no
 * currency is enabled or both costs are zero.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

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
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class QCostInfo extends AbstractItem {

    @Override
    public ItemProvider getItemProvider() {
        if (!(RDQ.getInstance().getSettings().isCustomMoney() || Depends.isVault())) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        // The cast throws ClassCastException if the "qstorage" entry is not a QStorage.
        QStorage qstorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");

        // One nonzero cost is enough to show the book, even if that cost's currency is disabled.
        // With a raindrop cost of 5, a Vault cost of 0 and only Vault enabled, the lore is just
        // the symbol followed by 0.
        if (qstorage.getRaindropStorageCost() == 0 && qstorage.getVaultStorageCost() == 0) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }


        List<String> lore = new ArrayList<>();

        // The custom cost is shown as name, ": " and value, and the Vault cost as the symbol
        // directly followed by the value.
        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + qstorage.getRaindropStorageCost());
        }

        if (Depends.isVault()) {
            lore.add(RDQ.getInstance().getSettings().getEconomySymbol() +
                    qstorage.getVaultStorageCost());
        }

        return Utils.createItem(Material.ENCHANTED_BOOK,
                LanguageLoader.getTranslationMap().get("PluginMessages.QStore") + ":",
                lore);

    }

    @Override
    public void handleClick(@NotNull ClickType clickType,
                            @NotNull Player player,
                            @NotNull InventoryClickEvent inventoryClickEvent) {
        // Do nothing
    }
}
