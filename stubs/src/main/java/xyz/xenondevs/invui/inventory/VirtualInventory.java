// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.inventory.VirtualInventory): an inventory that lives only in memory, shown in GUI slots.
package xyz.xenondevs.invui.inventory;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import xyz.xenondevs.invui.inventory.event.UpdateReason;

/** Slots hold copies; serialize() writes the slots through Bukkit's YAML item serialization. */
public class VirtualInventory {
    private final UUID uuid;
    private final ItemStack[] items;

    public VirtualInventory(UUID uuid, int size) {
        this.uuid = uuid;
        this.items = new ItemStack[size];
    }

    public VirtualInventory(int size) {
        this(UUID.randomUUID(), size);
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getSize() {
        return items.length;
    }

    public synchronized ItemStack[] getItems() {
        ItemStack[] copy = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            copy[i] = items[i] == null ? null : items[i].clone();
        }
        return copy;
    }

    public synchronized ItemStack getItem(int slot) {
        return items[slot] == null ? null : items[slot].clone();
    }

    /**
     * The reason is ignored and no update handlers run here, so this always returns true; in InvUI
     * a handler can cancel the change, and the call then returns false.
     */
    public synchronized boolean setItem(UpdateReason reason, int slot, ItemStack item) {
        items[slot] = isEmpty(item) ? null : item.clone();
        return true;
    }

    /** Fills similar stacks first, then empty slots; returns the amount that did not fit. */
    public synchronized int addItem(UpdateReason reason, ItemStack item) {
        if (isEmpty(item)) {
            return 0;
        }
        int left = item.getAmount();
        int max = Math.max(1, item.getMaxStackSize());
        for (int i = 0; i < items.length && left > 0; i++) {
            if (items[i] != null && items[i].isSimilar(item) && items[i].getAmount() < max) {
                int move = Math.min(left, max - items[i].getAmount());
                items[i].setAmount(items[i].getAmount() + move);
                left -= move;
            }
        }
        for (int i = 0; i < items.length && left > 0; i++) {
            if (items[i] == null) {
                int move = Math.min(left, max);
                ItemStack stack = item.clone();
                stack.setAmount(move);
                items[i] = stack;
                left -= move;
            }
        }
        return left;
    }

    public synchronized boolean isEmpty() {
        for (ItemStack item : items) {
            if (!isEmpty(item)) {
                return false;
            }
        }
        return true;
    }

    public synchronized byte[] serialize() {
        YamlConfiguration config = new YamlConfiguration();
        config.set("uuid", uuid.toString());
        config.set("size", items.length);
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                config.set("items." + i, items[i]);
            }
        }
        return config.saveToString().getBytes(StandardCharsets.UTF_8);
    }

    public static VirtualInventory deserialize(byte[] data) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.loadFromString(new String(data, StandardCharsets.UTF_8));
        } catch (InvalidConfigurationException e) {
            throw new IllegalArgumentException("Not a serialized VirtualInventory", e);
        }
        String id = config.getString("uuid");
        VirtualInventory inventory = new VirtualInventory(id == null ? UUID.randomUUID() : UUID.fromString(id), config.getInt("size"));
        for (int i = 0; i < inventory.items.length; i++) {
            ItemStack item = config.getItemStack("items." + i);
            inventory.items[i] = isEmpty(item) ? null : item;
        }
        return inventory;
    }

    static boolean isEmpty(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
    }
}
