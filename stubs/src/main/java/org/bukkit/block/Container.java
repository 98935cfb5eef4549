// Stand-in for the Bukkit API (org.bukkit.block.Container): a block state holding an inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Container extends BlockState, InventoryHolder {
    /** The live inventory of the placed block. */
    @Override
    Inventory getInventory();

    /** A copy of the inventory as captured with this state. */
    Inventory getSnapshotInventory();
}
