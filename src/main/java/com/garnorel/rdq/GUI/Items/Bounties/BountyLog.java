/*
 * Shows an oak log whose lore lists the latest entries of a bounty's history map, newest first,
 * each as a formatted date followed by its message.
 */
package com.garnorel.rdq.GUI.Items.Bounties;

import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class BountyLog extends AbstractItem {
    private final Map<Long, String> history;

    public BountyLog(Map<Long, String> history) {
        this.history = history;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        // Sorting by key in reverse orders entries by descending timestamp, whatever the map's own
        // iteration order is.
        List<Map.Entry<Long, String>> sortedEntries = history.entrySet()
                .stream()
                .sorted(Map.Entry.<Long, String>comparingByKey().reversed())
                .toList();

        // Keeps at most five entries; with keys 1 through 7 the lore shows 7, 6, 5, 4, 3, and an
        // empty history yields an empty lore.
        List<Map.Entry<Long, String>> mostRecentEntries = sortedEntries
                .stream()
                .limit(5) // Change the limit if necessary
                .toList();

        mostRecentEntries.forEach((entry) -> lore.add(Utils.date(entry.getKey()) + ": " + entry.getValue()));
        return Utils.createItem(Material.OAK_LOG, LanguageLoader.getTranslationMap().get("GUI.Items.BountyLog"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {

    }
}
