/*
 * A toggle button for whether a player's title suffix is active, built the same way as the prefix
 * toggle but with a tipped arrow. The field only drives the icon. A click checks the suffix
 * permission, reads the flag on the player's settings record, flips it there, copies the result
 * into the field and sends an off or on message. The window is then refreshed through
 * notifyWindows.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.RDQ;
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

public class ActiveSuffix extends AbstractItem {

    /**
     * Display copy of the stored flag, updated only by clicks. Until the first click it holds
     * whatever the creator passed in.
     */
    private boolean suffix;

    public ActiveSuffix(boolean suffix) {
        this.suffix = suffix;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        if (suffix) {
            lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.Running"));
            return Utils.createEnchantedItem(Material.TIPPED_ARROW, LanguageLoader.getTranslationMap().get("PluginMessages.Suffix"), lore, true);
        }
        lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.NotRunning"));
        return Utils.createItem(Material.TIPPED_ARROW, LanguageLoader.getTranslationMap().get("PluginMessages.Suffix"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        if (player.hasPermission("RaindropQuests.titles.active.suffix")) {
            // The decision comes from the stored record, not the field, so the toggle stays
            // correct even if the field was built with a stale value.
            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getActiveSuffix()) {
                RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).setActiveSuffix(false);
                suffix = false;
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOff"));
            } else {
                RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).setActiveSuffix(true);
                suffix = true;
                Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.ToggledOn"));
            }
        } else {
            Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.Required") + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Permission") + "!");
        }
        // Called even after a permission refusal, so the icon is redrawn from the field on every
        // click.
        notifyWindows();
    }
}
