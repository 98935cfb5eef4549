/*
 * Filter button: on click it makes the item in the player's main hand the storage entry's filter.
 * The held item must not be air and must not match any stack in the qstorage passive's exclusion
 * list. The player must also pass that passive's cost check, after which its costs are taken. A
 * one-item copy is saved on the entry as YAML text, and the GUI is updated so the deposit button
 * uses the new filter.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.Events.BlockEvents;
import com.garnorel.rdq.Passives.QStorage;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.item.impl.controlitem.ControlItem;

public class QSetItem extends ControlItem<Gui> {
    private final UUID uuid;

    public QSetItem(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider(Gui gui) {
        ArrayList<String> lore = new ArrayList<>();
        lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.FilterSet"));
        return Utils.createItem(Material.DIAMOND, LanguageLoader.getTranslationMap().get("PluginMessages.Filter"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        if (player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.QStorageHold"));
            return;
        }
        final QStorage qStorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");
        if (!qStorage.getExclusions().isEmpty() && qStorage.getExclusions().stream().anyMatch(itemStack -> itemStack.isSimilar(player.getInventory().getItemInMainHand()))) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.FilterNotify"));
            return;
        }
        // When the check fails the method returns before removeCosts, so no cost is taken here.
        if (!BlockEvents.checkCosts(player, RDQ.getInstance().getSettings().getPassivesMap().get("qstorage"), RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()))) {
            return;
        }
        BlockEvents.removeCosts(player, RDQ.getInstance().getSettings().getPassivesMap().get("qstorage"));
        // The copy is cloned so the player's hand stack keeps its amount, then cut to a single
        // item to serve as a template.
        ItemStack item = player.getInventory().getItemInMainHand().clone();
        item.setAmount(1);
        // The stack is serialized under the key "item" in a throwaway YAML document, and that
        // document's text is what the entry stores.
        YamlConfiguration config = new YamlConfiguration();
        config.set("item", item);
        RDQ.getInstance().getSettings().getQStorage().get(uuid).setItem(config.saveToString());
        Gui gui = this.getGui();
        // Slot 13 shows the new filter, and the deposit button (slot 7) is bound to it.
        gui.setItem(13, new SimpleItem(item));
        gui.setItem(7, new QDepositItem(uuid, item));
        Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.QStorageSet"));
        // Redraws this button in every window showing it.
        this.notifyWindows();
    }
}
