/*
 * Renders a read-only book icon saying who placed a bounty and when, from a placer name and
 * creation timestamp fixed at construction.
 */
package com.garnorel.rdq.GUI.Items.Bounties;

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

public class BountyDate extends AbstractItem {

    /**
     * Timestamp given both to Utils.date for the absolute date line and to
     * Utils.calculateTimeElapsed for the age line, so both lines describe the same moment.
     */
    private final long created;
    private final String player;
    public BountyDate(String player, long created) {
        this.player = player;
        this.created = created;
    }

    @Override
    public ItemProvider getItemProvider() {
        // The lore is rebuilt on every call, so the elapsed-time line is recomputed each time the
        // provider is requested.
        List<String> lore = new ArrayList<>();
        lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.Placed") + " " + player);
        lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.Ordered") + " " + Utils.date(created));
        lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.UpFor") + " " + Utils.calculateTimeElapsed(created));

        return Utils.createItem(Material.BOOK, LanguageLoader.getTranslationMap().get("GUI.Items.BountyDate"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {

    }
}
