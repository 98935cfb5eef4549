/*
 * Toggles whether one player is trusted on a machine by adding or removing their UUID string in
 * the machine's party list. The current state is kept in the item itself. It shows as an enchanted
 * head when trusted and a plain head when not, and each click flips the state, messages the
 * clicker, and redraws the item.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.Core.RMachine;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class TrustPlayer extends AbstractItem {
    private final RMachine rMachine;
    private final String playerUUID;
    private final String name;
    /**
     * Local copy of the membership state; it must match the party list, because clicks decide
     * between add and remove from this flag alone.
     */
    private boolean trusted;

    public TrustPlayer(String playerUUID, String name, boolean trusted, RMachine rMachine) {
        this.playerUUID = playerUUID;
        this.name = name;
        this.trusted = trusted;
        this.rMachine = rMachine;
    }

    @Override
    public ItemProvider getItemProvider() {
        if (trusted) {
            return Utils.createEnchantedItem(Material.PLAYER_HEAD, name, new ArrayList<>(), true);
        }
        return Utils.createItem(Material.PLAYER_HEAD, name, new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Example: with trusted false, a click adds the UUID, sets trusted to true, sends the
        // "trusted" message, and the redraw shows the enchanted head.
        if (trusted) {
            rMachine.getParty().remove(playerUUID);
            trusted = false;
            Utils.sendMessage(player, name + " <red> " + LanguageLoader.getTranslationMap().get("PluginMessages.PlayerUnTrusted"));
        } else {
            rMachine.getParty().add(playerUUID);
            trusted = true;
            Utils.sendMessage(player, name + " <blue> " + LanguageLoader.getTranslationMap().get("PluginMessages.PlayerTrusted"));
        }
        // Redraws the item so the head's enchanted look follows the new state.
        notifyWindows();
    }
}
