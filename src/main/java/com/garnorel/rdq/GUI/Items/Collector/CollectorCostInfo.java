/*
 * Shows what using the collector costs, as an enchanted book with one lore line per enabled
 * currency. Each render reads the "collector" passive from the shared settings. It falls back to a
 * blank pane with enchantments and attributes hidden when no economy is active or both use costs
 * are zero. Clicks do nothing.
 */
package com.garnorel.rdq.GUI.Items.Collector;

import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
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

public class CollectorCostInfo extends AbstractItem {
    @Override
    public ItemProvider getItemProvider() {
        if (!RDQ.getInstance().getSettings().isCustomMoney() && !Depends.isVault()) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
        // Checks the use costs; the bank and deposit items test the collection costs instead.
        if (collector.getUseRaindropsCost() == 0 && collector.getUseVaultCost() == 0){
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        List<String> lore = new ArrayList<>();

        if(RDQ.getInstance().getSettings().isCustomMoney()){
            // Custom money shows the raindrop use cost after "<name>: "; the Vault line below
            // prefixes the Vault use cost with the economy symbol and no space.
            lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + collector.getUseRaindropsCost());
        }

        if (Depends.isVault()){
            lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + collector.getUseVaultCost());
        }

        return Utils.createItem(Material.ENCHANTED_BOOK, "Cost to Collect:", lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {

    }
}
