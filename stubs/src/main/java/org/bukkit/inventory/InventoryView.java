// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryView, an abstract class in 1.20): a player's open window,
// a top inventory over the player's own; raw slots count the top first, then the bottom.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {
    public static final int OUTSIDE = -999;

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public abstract InventoryType getType();

    public abstract String getTitle();

    public abstract String getOriginalTitle();

    public abstract void setTitle(String title);

    public void setItem(int slot, ItemStack item) {
        Inventory inventory = getInventory(slot);
        if (inventory != null) {
            inventory.setItem(convertSlot(slot), item);
        } else if (item != null) {
            getPlayer().getWorld().dropItemNaturally(getPlayer().getLocation(), item);
        }
    }

    public ItemStack getItem(int slot) {
        Inventory inventory = getInventory(slot);
        return inventory == null ? null : inventory.getItem(convertSlot(slot));
    }

    public final void setCursor(ItemStack item) {
        getPlayer().setItemOnCursor(item);
    }

    public final ItemStack getCursor() {
        return getPlayer().getItemOnCursor();
    }

    /** The inventory a raw slot belongs to; null for OUTSIDE or a slot past the end. */
    public Inventory getInventory(int rawSlot) {
        if (rawSlot == OUTSIDE || rawSlot < 0 || rawSlot >= countSlots()) {
            return null;
        }
        return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
    }

    /** The slot index within its own inventory; for a player inventory below, rows come before the hotbar. */
    public int convertSlot(int rawSlot) {
        int topSize = getTopInventory().getSize();
        if (rawSlot < topSize) {
            return rawSlot;
        }
        int slot = rawSlot - topSize;
        if (getBottomInventory() instanceof PlayerInventory) {
            return slot < 27 ? slot + 9 : slot - 27;
        }
        return slot;
    }

    public InventoryType.SlotType getSlotType(int slot) {
        if (slot == OUTSIDE || slot < 0) {
            return InventoryType.SlotType.OUTSIDE;
        }
        int topSize = getTopInventory().getSize();
        if (slot < topSize) {
            InventoryType type = getType();
            if ((type == InventoryType.WORKBENCH || type == InventoryType.CRAFTING) && slot == 0) {
                return InventoryType.SlotType.RESULT;
            }
            if (type == InventoryType.WORKBENCH || type == InventoryType.CRAFTING) {
                return InventoryType.SlotType.CRAFTING;
            }
            return InventoryType.SlotType.CONTAINER;
        }
        return slot - topSize >= 27 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
    }

    public final void close() {
        getPlayer().closeInventory();
    }

    /** Slots in the view: the top inventory plus the player's 36 storage slots (or the bottom's size). */
    public final int countSlots() {
        Inventory bottom = getBottomInventory();
        int bottomSize = bottom instanceof PlayerInventory ? 36 : bottom.getSize();
        return getTopInventory().getSize() + bottomSize;
    }
}
