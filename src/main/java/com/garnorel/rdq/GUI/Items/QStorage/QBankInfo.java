/*
 * Shows the current bank balances of the storage that uuid identifies, as an item that ignores
 * clicks. Each render reads the balances from the settings' QStorage map and applies the same
 * hiding rules as the deposit and withdraw buttons.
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
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class QBankInfo extends AbstractItem {
    private final UUID uuid;
    public QBankInfo(UUID uuid) {
        this.uuid = uuid;
    }
    @Override
    public ItemProvider getItemProvider() {
        // No enabled currency, or both storage costs at zero below, turns the item into a bare
        // glass pane.
        if (!(Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney())) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE);
        }
        QStorage qStorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");
        if (qStorage.getVaultStorageCost() == 0 && qStorage.getRaindropStorageCost() == 0) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE);
        }
        List<String> lore = new ArrayList<>();

        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            // The custom line is the currency name, ": " and the banked balance; the Vault line
            // below puts the economy symbol directly before the balance, with no space.
            String money = RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankCustom();
            lore.add(money);
        }
        if (Depends.isVault()) {
            String vault = RDQ.getInstance().getSettings().getEconomySymbol() + RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankVault();
            lore.add(vault);
        }

        // The title is the QBankEmpty translation when no line was added, and otherwise the QBank
        // translation followed by a colon.
        if (lore.isEmpty()) {
            return Utils.createItem(Material.IRON_AXE,
                    LanguageLoader.getTranslationMap().get("PluginMessages.QBankEmpty"),
                    new ArrayList<>()
            );
        }

        return Utils.createItem(Material.IRON_AXE,
                LanguageLoader.getTranslationMap().get("PluginMessages.QBank") + ":",
                lore
                );
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Do nothing
    }
}
