/*
 * Read-only display of one statistic. A Double value shows as Progress, without decimals when
 * whole and finite; a Long shows as a formatted Date; any other value adds no lore line. Clicks do
 * nothing.
 */
package com.garnorel.rdq.GUI.Items;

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

public class StatsItem
        extends AbstractItem {
    private final Material material;
    private final String name;
    private final Object value;

    public StatsItem(Material material, String name, Object value) {
        this.material = material;
        this.name = name;
        this.value = value;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> lores = new ArrayList<>();

        if (this.value instanceof Double dub) {
            // Example: 7.0 shows as 7 and 7.5 stays 7.5; infinity is excluded because it equals
            // its own floor and intValue would clamp it.
            if (dub == Math.floor(dub) && !Double.isInfinite(dub))
                lores.add("Progress: " + dub.intValue());
            else
                lores.add("Progress: " + dub);
        } else if (this.value instanceof Long lon)
            lores.add("Date: " + Utils.date(lon));

        return Utils.createItem(this.material, this.name, lores);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {

    }
}
