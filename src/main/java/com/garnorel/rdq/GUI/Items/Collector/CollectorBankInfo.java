/*
 * Displays how much money one collector's bank holds, in each enabled currency, as a display-only
 * item. Each render reads the shared plugin settings and the "collector" passive afresh. When
 * neither Vault nor custom money is active, or both collection costs are zero, it shows a blank
 * black pane. Otherwise it returns an iron axe whose lore has one balance line per enabled
 * currency.
 */
package com.garnorel.rdq.GUI.Items.Collector;

import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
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

public class CollectorBankInfo extends AbstractItem {
    /**
     * Key into the settings' collectors map; an enabled currency line dereferences that entry, so
     * it must exist when the item is rendered.
     */
    private final UUID uuid;

    public CollectorBankInfo(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        if (Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()){
            Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
            // Zero collection costs in both currencies hide the bank, using the same pane as the
            // no-economy case.
            if (collector.getVaultCollectionCost() == 0 && collector.getRaindropCollectionCost() == 0){
                return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE);
            }
            List<String> lore = new ArrayList<>();
            if (RDQ.getInstance().getSettings().isCustomMoney()) {
                // Custom money line has the form "<custom money name>: <bank amount>"; the Vault
                // line below puts the symbol directly before the amount, with no separator.
                String money = RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom();
                lore.add(money);
            }
            if (Depends.isVault()){
                String vault = RDQ.getInstance().getSettings().getEconomySymbol() + RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault();
                lore.add(vault);
            }
            if (lore.isEmpty()){
                return Utils.createItem(Material.IRON_AXE, "Collector Bank Empty!", new ArrayList<>());
            }
            return Utils.createItem(Material.IRON_AXE, "Collector Bank:", lore);
        }
        return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE);
    }

    /**
     * Clicks are ignored; the item only reports balances.
     */
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {

    }
}
