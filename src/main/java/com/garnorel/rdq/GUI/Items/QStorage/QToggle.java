/*
 * On/off switch for a storage entry's toggle flag. Its icon is a nether star whose title is
 * OffWord while running and OnWord while stopped, and the lore shows the running state. A click is
 * refused unless each of the entry's banks holds at least one unit cost of the qstorage passive.
 * Otherwise it calls Utils.toggle and redraws the icon.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.Passives.QStorage;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.inventoryaccess.component.ComponentWrapper;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class QToggle extends AbstractItem {

    private final UUID uuid;

    public QToggle(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<ComponentWrapper> lore = new ArrayList<>();
        lore.add(Utils.getWrapper(LanguageLoader.getTranslationMap().get("PluginMessages.QStorageToggle")));
        if (RDQ.getInstance().getSettings().getQStorage().get(uuid).isToggle()) {
            lore.add(Utils.getWrapper(LanguageLoader.getTranslationMap().get("PluginMessages.Running")));
            return new ItemBuilder(Material.NETHER_STAR)
                    .setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.OffWord"))
                    .setLore(lore)
                    .addEnchantment(Enchantment.LURE, 1, true)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        } else {
            lore.add(Utils.getWrapper(LanguageLoader.getTranslationMap().get("PluginMessages.NotRunning")));
            return new ItemBuilder(Material.NETHER_STAR)
                    .setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.OnWord"))
                    .setLore(lore)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        final QStorage qStorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");
        // Both checks run whether or not custom money or Vault is enabled, and each compares a
        // single unit's cost rather than a stack's. With a raindrop cost of 5 and a custom bank of
        // 4, the click stops here with a message naming the custom currency.
        if (qStorage.getRaindropStorageCost() > RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankCustom()) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") + " <reset>" + RDQ.getInstance().getSettings().getCustomMoneyName() + "<red>!");
            return;
        }
        if (qStorage.getVaultStorageCost() > RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankVault()) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") + " <reset>" + RDQ.getInstance().getSettings().getEconomySymbol() + "<red>!");
            return;
        }
        Utils.toggle(player, uuid);
        // Redraws the icon so its title and lore reflect the entry's state after the toggle.
        this.notifyWindows();
    }
}
