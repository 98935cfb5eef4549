/*
 * A TNT button that opens the trusted-players GUI for the collector whose UUID it holds. Both its
 * lore and its click behaviour depend on the trust-offline-players setting. With that setting off,
 * every click passes true to TrustedGUI.createTrustedGUI. With it on, a shift-click passes false
 * and any other click passes true.
 */
package com.garnorel.rdq.GUI.Items.Collector;

import com.garnorel.rdq.GUI.TrustedGUI;
import com.garnorel.rdq.RDQ;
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
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class CollectorTrustParty extends AbstractItem {
    private final UUID uuid;

    public CollectorTrustParty(UUID uuid) {
        this.uuid = uuid;
    }
    @Override
    public ItemProvider getItemProvider() {
        // Stays empty when offline trust is disabled, so the item then shows only its name.
        List<String> lore = new ArrayList<>();
        if (RDQ.getInstance().getSettings().isTrustOfflinePlayers()) {
            lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.TrustOfflinePlayers"));
        }
        return Utils.createItem(Material.TNT, LanguageLoader.getTranslationMap().get("PluginMessages.TParty"), lore);
    }
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // With offline trust on, shift-click is the only way to reach the false variant.
        if (RDQ.getInstance().getSettings().isTrustOfflinePlayers()) {
            TrustedGUI.createTrustedGUI(player, RDQ.getInstance().getSettings().getCollectors().get(uuid), !event.isShiftClick());
        } else {
            TrustedGUI.createTrustedGUI(player, RDQ.getInstance().getSettings().getCollectors().get(uuid), true);
        }
        notifyWindows();
    }
}
