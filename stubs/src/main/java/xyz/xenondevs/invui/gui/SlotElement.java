// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.gui.SlotElement): what a Gui slot holds, an Item or a slot of a VirtualInventory.
package xyz.xenondevs.invui.gui;

import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.item.Item;

/**
 * Unlike InvUI's slot elements, these only hold their item or inventory slot and render no
 * ItemStack.
 */
public interface SlotElement {
    final class ItemSlotElement implements SlotElement {
        private final Item item;

        public ItemSlotElement(Item item) {
            this.item = item;
        }

        public Item getItem() {
            return item;
        }
    }

    final class InventorySlotElement implements SlotElement {
        private final VirtualInventory inventory;
        private final int slot;

        public InventorySlotElement(VirtualInventory inventory, int slot) {
            this.inventory = inventory;
            this.slot = slot;
        }

        public VirtualInventory getInventory() {
            return inventory;
        }

        public int getSlot() {
            return slot;
        }
    }
}
