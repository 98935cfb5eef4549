/*
 * Displays one achievement as a GUI item built from its stored fields, and clicking it does
 * nothing. Each render copies the base lore and appends the prefix, the suffix, an optional
 * formatted date and any child achievement names. It then picks the glowing item variant when the
 * achievement is final.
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

public class AchievementItem extends AbstractItem {

    private final String name;
    private final String material;
    private final List<String> lore;
    private final List<String> children;
    private final boolean isFinal;
    private final String prefix;
    private final String suffix;
    private final long date;

    public AchievementItem(String name, String material, List<String> lore, List<String> children, boolean isFinal, String prefix, String suffix, long date) {
        this.name = name;
        this.material = material;
        this.lore = lore;
        this.children = children;
        this.isFinal = isFinal;
        this.prefix = prefix;
        this.suffix = suffix;
        this.date = date;
    }

    @Override
    public ItemProvider getItemProvider() {
        // Copying leaves the stored lore list unchanged, so repeated renders don't pile extra
        // prefix, suffix and date lines onto it.
        List<String> lore = new ArrayList<>(this.lore);
        lore.add("Prefix: " + prefix);
        lore.add("Suffix: " + suffix);
        // A date of zero or below means none was recorded, so no date line is shown.
        if (date > 0) lore.add("Date: " + Utils.date(date));
        if (children != null && !children.isEmpty()) {
            lore.add("<dark_purple>Child Achievements:");
            lore.addAll(children);
        }
        if (isFinal) {
            // Material.valueOf needs the exact constant name, such as "DIAMOND"; any other text
            // throws IllegalArgumentException.
            return Utils.createEnchantedItem(Material.valueOf(material), name, lore, true);
        }
        return Utils.createItem(Material.valueOf(material), name, lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
    }
}
