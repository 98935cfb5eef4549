// Stand-in for the Bukkit API (org.bukkit.block.Chest): a chest block state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends Container {
    /** This chest block's own inventory (the single chest). */
    Inventory getBlockInventory();
}
