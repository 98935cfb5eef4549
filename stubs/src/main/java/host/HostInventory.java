// Stand-in server part: an in-memory Inventory (slots of stacks; stacks handed out are the live ones, stacks put in are copied).
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** An inventory of the stand-in server, as made by Server.createInventory and held by blocks and players. */
public class HostInventory implements Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    private final ItemStack[] items;
    private int maxStackSize = 64;
    private Block block;

    /**
     * @param holder the holder returned by getHolder (may be null)
     * @param type   the inventory type
     * @param size   the number of slots
     * @param title  the window title
     */
    public HostInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        if (size < 0) {
            throw new IllegalArgumentException("Size must be >= 0");
        }
        this.holder = holder;
        this.type = type;
        this.title = title == null ? type.getDefaultTitle() : title;
        this.items = new ItemStack[size];
    }

    /** Binds this inventory to the block that holds it: getHolder then is the block's state, getLocation its place. */
    public void setBlock(Block block) {
        this.block = block;
    }

    /** The window title given at creation. */
    public String getTitle() {
        return title;
    }

    /** The number of leading slots that addItem, firstEmpty and getStorageContents use. */
    protected int storageSize() {
        return items.length;
    }

    private static boolean isEmpty(ItemStack s) {
        return s == null || s.getType().isAir() || s.getAmount() <= 0;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public int getMaxStackSize() {
        return maxStackSize;
    }

    @Override
    public void setMaxStackSize(int size) {
        maxStackSize = size;
    }

    @Override
    public ItemStack getItem(int index) {
        ItemStack s = items[index];
        if (s != null && isEmpty(s)) {
            items[index] = null;
            return null;
        }
        return s;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = isEmpty(item) ? null : item.clone();
    }

    private int maxFor(ItemStack item) {
        return Math.max(1, Math.min(item.getMaxStackSize(), maxStackSize));
    }

    private int firstPartial(ItemStack item) {
        for (int i = 0; i < storageSize(); i++) {
            ItemStack s = getItem(i);
            if (s != null && s.getAmount() < maxFor(s) && s.isSimilar(item)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            ItemStack item = toAdd[i];
            if (item == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
            if (isEmpty(item)) {
                continue;
            }
            int amount = item.getAmount();
            int max = maxFor(item);
            while (amount > 0) {
                int partial = firstPartial(item);
                if (partial != -1) {
                    ItemStack s = items[partial];
                    int moved = Math.min(amount, max - s.getAmount());
                    s.setAmount(s.getAmount() + moved);
                    amount -= moved;
                    continue;
                }
                int free = firstEmpty();
                if (free == -1) {
                    ItemStack rest = item.clone();
                    rest.setAmount(amount);
                    leftover.put(i, rest);
                    break;
                }
                ItemStack put = item.clone();
                put.setAmount(Math.min(amount, max));
                items[free] = put;
                amount -= put.getAmount();
            }
        }
        return leftover;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... toRemove) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toRemove.length; i++) {
            ItemStack item = toRemove[i];
            if (item == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
            int amount = item.getAmount();
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                ItemStack s = getItem(slot);
                if (s != null && s.isSimilar(item)) {
                    int taken = Math.min(amount, s.getAmount());
                    s.setAmount(s.getAmount() - taken);
                    if (s.getAmount() <= 0) {
                        items[slot] = null;
                    }
                    amount -= taken;
                }
            }
            if (amount > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] out = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            out[i] = getItem(i);
        }
        return out;
    }

    @Override
    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) {
            throw new IllegalArgumentException("Invalid inventory size (" + contents.length + "); expected "
                    + items.length + " or less");
        }
        for (int i = 0; i < items.length; i++) {
            setItem(i, i < contents.length ? contents[i] : null);
        }
    }

    @Override
    public ItemStack[] getStorageContents() {
        ItemStack[] out = new ItemStack[storageSize()];
        for (int i = 0; i < out.length; i++) {
            out[i] = getItem(i);
        }
        return out;
    }

    @Override
    public void setStorageContents(ItemStack[] contents) {
        if (contents.length > storageSize()) {
            throw new IllegalArgumentException("Invalid inventory size (" + contents.length + "); expected "
                    + storageSize() + " or less");
        }
        for (int i = 0; i < storageSize(); i++) {
            setItem(i, i < contents.length ? contents[i] : null);
        }
    }

    @Override
    public boolean contains(Material material) {
        return first(material) != -1;
    }

    @Override
    public boolean contains(ItemStack item) {
        return item != null && first(item) != -1;
    }

    @Override
    public boolean contains(Material material, int amount) {
        if (amount <= 0) {
            return true;
        }
        int sum = 0;
        for (ItemStack s : getContents()) {
            if (s != null && s.getType() == material) {
                sum += s.getAmount();
            }
        }
        return sum >= amount;
    }

    /** True when at least amount slots hold a stack equal to item (amount included). */
    @Override
    public boolean contains(ItemStack item, int amount) {
        if (item == null) {
            return false;
        }
        if (amount <= 0) {
            return true;
        }
        int count = 0;
        for (ItemStack s : getContents()) {
            if (item.equals(s)) {
                count++;
            }
        }
        return count >= amount;
    }

    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        if (item == null) {
            return false;
        }
        if (amount <= 0) {
            return true;
        }
        int sum = 0;
        for (ItemStack s : getStorageContents()) {
            if (item.isSimilar(s)) {
                sum += s.getAmount();
            }
        }
        return sum >= amount;
    }

    @Override
    public HashMap<Integer, ItemStack> all(Material material) {
        HashMap<Integer, ItemStack> map = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack s = getItem(i);
            if (s != null && s.getType() == material) {
                map.put(i, s);
            }
        }
        return map;
    }

    @Override
    public HashMap<Integer, ItemStack> all(ItemStack item) {
        HashMap<Integer, ItemStack> map = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack s = getItem(i);
            if (s != null && s.equals(item)) {
                map.put(i, s);
            }
        }
        return map;
    }

    /**
     * A null material matches nothing in this stub, so first, all, remove and contains with a
     * Material give -1, an empty map, no change or false, where the server's inventory rejects a
     * null material with IllegalArgumentException.
     */
    @Override
    public int first(Material material) {
        for (int i = 0; i < items.length; i++) {
            ItemStack s = getItem(i);
            if (s != null && s.getType() == material) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int first(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            ItemStack s = getItem(i);
            if (s != null && s.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) {
            if (getItem(i) == null) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void remove(Material material) {
        for (int i = 0; i < items.length; i++) {
            ItemStack s = getItem(i);
            if (s != null && s.getType() == material) {
                items[i] = null;
            }
        }
    }

    @Override
    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            ItemStack s = getItem(i);
            if (s != null && s.equals(item)) {
                items[i] = null;
            }
        }
    }

    @Override
    public void clear(int index) {
        items[index] = null;
    }

    @Override
    public void clear() {
        for (int i = 0; i < items.length; i++) {
            items[i] = null;
        }
    }

    /** The online players whose open view shows this inventory. */
    @Override
    public List<HumanEntity> getViewers() {
        List<HumanEntity> viewers = new ArrayList<>();
        if (Bukkit.getServer() == null) {
            return viewers;
        }
        for (Player p : Bukkit.getOnlinePlayers()) {
            InventoryView view = p.getOpenInventory();
            if (view != null && (view.getTopInventory() == this || view.getBottomInventory() == this)) {
                viewers.add(p);
            }
        }
        return viewers;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        if (block != null) {
            BlockState state = block.getState();
            return state instanceof InventoryHolder h ? h : null;
        }
        return holder;
    }

    @Override
    public Location getLocation() {
        if (block != null) {
            return block.getLocation();
        }
        if (holder instanceof BlockState state) {
            return state.getLocation();
        }
        if (holder instanceof Entity entity) {
            return entity.getLocation();
        }
        return null;
    }

    @Override
    public ListIterator<ItemStack> iterator() {
        return iterator(0);
    }

    @Override
    public ListIterator<ItemStack> iterator(int index) {
        return new ListIterator<>() {
            private int next = index < 0 ? items.length + index : index;
            private int last = -1;

            @Override
            public boolean hasNext() {
                return next < items.length;
            }

            @Override
            public ItemStack next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                last = next++;
                return getItem(last);
            }

            @Override
            public boolean hasPrevious() {
                return next > 0;
            }

            @Override
            public ItemStack previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                last = --next;
                return getItem(last);
            }

            @Override
            public int nextIndex() {
                return next;
            }

            @Override
            public int previousIndex() {
                return next - 1;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Can't change the size of an inventory!");
            }

            @Override
            public void set(ItemStack item) {
                if (last == -1) {
                    throw new IllegalStateException("No current item!");
                }
                setItem(last, item);
            }

            @Override
            public void add(ItemStack item) {
                throw new UnsupportedOperationException("Can't change the size of an inventory!");
            }
        };
    }

    @Override
    public String toString() {
        return "HostInventory{" + type + ", size=" + items.length + ", title=" + title + "}";
    }
}
