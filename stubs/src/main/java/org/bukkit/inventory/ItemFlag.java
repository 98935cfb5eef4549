// Stand-in for the Bukkit API (org.bukkit.inventory.ItemFlag): parts of an item's tooltip that can be hidden.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_ITEM_SPECIFICS
}
