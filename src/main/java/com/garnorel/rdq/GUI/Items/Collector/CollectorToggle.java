/*
 * An inventory button that shows and flips whether one collector is running; the collector is
 * found by its UUID in the plugin settings' collector map. getItemProvider reads the running flag
 * each time the item is drawn and returns one of two nether-star items. handleClick first checks
 * the collector's two stored bank balances against the collector passive's collection costs, and
 * only if both are covered calls Utils.toggle. It then calls notifyWindows so open windows redraw
 * with the new state.
 */
package com.garnorel.rdq.GUI.Items.Collector;

import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class CollectorToggle extends AbstractItem {
    /**
     * Key into getCollectors(), looked up again on every draw and click; if the entry is gone, get
     * returns null and the chained calls throw.
     */
    private final UUID uuid;

    public CollectorToggle(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        // When running, the label offers the opposite action (OffWord) and the lore says it is
        // running. The Lure enchantment is there only for the glint, and the flags hide its name
        // and attributes.
        if (RDQ.getInstance().getSettings().getCollectors().get(uuid).isToggle()) {
            return new ItemBuilder(Material.NETHER_STAR)
                    .setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.OffWord"))
                    .addLoreLines((LanguageLoader.getTranslationMap().get("PluginMessages.Running")))
                    .addEnchantment(Enchantment.LURE, 1, true)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        } else {
            return new ItemBuilder(Material.NETHER_STAR)
                    .setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.OnWord"))
                    .addLoreLines((LanguageLoader.getTranslationMap().get("PluginMessages.NotRunning")))
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
    }
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
        // Costs are compared with the balances stored on the collector, not the player's own
        // money. For example, a raindrop cost of 5 against bankCustom 3 stops here with a message
        // and no toggle, whether the collector is being switched on or off.
        if (collector.getRaindropCollectionCost() > RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom()) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") +" <reset>" + RDQ.getInstance().getSettings().getCustomMoneyName() + "<red>!");
            return;
        }
        // Same check for the Vault balance; a shortfall in either bank is enough to block the
        // toggle.
        if (collector.getVaultCollectionCost() > RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault()) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") + " <reset>" + RDQ.getInstance().getSettings().getCustomMoneyName() + "<red>!");
            return;
        }
        // Reached only when both balances cover their costs.
        Utils.toggle(player, uuid);
        notifyWindows();
    }
}
