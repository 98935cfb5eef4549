// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory): slots of item stacks.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory extends Iterable<ItemStack> {
    int getSize();

    int getMaxStackSize();

    void setMaxStackSize(int size);

    /** The stack in the slot (the live stack, not a copy), or null when empty. */
    ItemStack getItem(int index);

    /** Puts a copy of the stack in the slot; null or AIR empties it. */
    void setItem(int index, ItemStack item);

    /** Adds the stacks (filling similar stacks first); returns what did not fit, keyed by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;

    /** Removes the amounts of similar stacks; returns what could not be removed, keyed by argument index. */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items) throws IllegalArgumentException;

    ItemStack[] getContents();

    void setContents(ItemStack[] items) throws IllegalArgumentException;

    ItemStack[] getStorageContents();

    void setStorageContents(ItemStack[] items) throws IllegalArgumentException;

    boolean contains(Material material);

    boolean contains(ItemStack item);

    boolean contains(Material material, int amount);

    boolean contains(ItemStack item, int amount);

    boolean containsAtLeast(ItemStack item, int amount);

    HashMap<Integer, ? extends ItemStack> all(Material material);

    HashMap<Integer, ? extends ItemStack> all(ItemStack item);

    int first(Material material);

    int first(ItemStack item);

    int firstEmpty();

    boolean isEmpty();

    void remove(Material material);

    void remove(ItemStack item);

    void clear(int index);

    void clear();

    List<HumanEntity> getViewers();

    InventoryType getType();

    InventoryHolder getHolder();

    @Override
    ListIterator<ItemStack> iterator();

    ListIterator<ItemStack> iterator(int index);

    Location getLocation();
}
