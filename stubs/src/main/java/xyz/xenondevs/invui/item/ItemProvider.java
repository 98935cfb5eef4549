// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.ItemProvider): something that makes the ItemStack shown in a slot.
package xyz.xenondevs.invui.item;

import org.bukkit.inventory.ItemStack;

public interface ItemProvider {
    /** A fresh ItemStack to show (null or AIR for an empty slot). */
    ItemStack get();
}
