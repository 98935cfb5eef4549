/*
 * A toggle button for whether a player's title prefix is active. The field starts from the
 * caller's value and only decides how the icon looks. A click reads and flips the flag stored on
 * the player's record in the plugin settings, copies the new value into the field and messages the
 * player. It then calls notifyWindows so the icon redraws. Without the permission, only a message
 * is sent.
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

public class ActivePrefix extends AbstractItem {

    /**
     * Mirrors the stored setting for rendering. It can differ from the record until the first
     * click, because the click decides from the record rather than from this field.
     */
    private boolean prefix;

    public ActivePrefix(boolean prefix) {
        this.prefix = prefix;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        // The active state shows the glowing arrow with the running text; otherwise a plain arrow
        // is shown with the not-running text.
        if (prefix) {
            lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.Running"));
            return Utils.createEnchantedItem(Material.SPECTRAL_ARROW, LanguageLoader.getTranslationMap().get("PluginMessages.Prefix"), lore, true);
        }
        lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.NotRunning"));
        return Utils.createItem(Material.SPECTRAL_ARROW, LanguageLoader.getTranslationMap().get("PluginMessages.Prefix"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        if (player.hasPermission("RaindropQuests.titles.active.prefix")) {
            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getActivePrefix()) {
                RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).setActivePrefix(false);
                prefix = false;
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOff"));
            } else {
                RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).setActivePrefix(true);
                prefix = true;
                Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.ToggledOn"));
            }
        } else {
            Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.Required") + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Permission") + "!");
        }
        // Runs on every branch, including a denied permission, so the open window always re-reads
        // getItemProvider.
        notifyWindows();
    }
}
