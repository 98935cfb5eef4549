// Stand-in for InvUI 1.30 (the single-player Window implementation): renders its Gui into a Bukkit inventory it holds.
package xyz.xenondevs.invui.window;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.SlotElement;
import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.inventory.event.UpdateReason;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.ItemProvider;

/**
 * The window is the holder of its inventory, so WindowListener finds it from any click or close on that
 * inventory. A click on a Gui slot is cancelled and goes to the slot's Item (or moves items for a
 * virtual-inventory slot); the window then renders again.
 */
public class WindowImpl implements Window, InventoryHolder {
    private final Player viewer;
    private final Gui gui;
    private final List<Runnable> closeHandlers;
    private final Inventory inventory;
    private final Set<Item> shownItems = new LinkedHashSet<>();
    private volatile boolean open;
    /** Recorded only: the plugin only ever sets true, and these windows always close. */
    private boolean closeable = true;

    WindowImpl(Player viewer, String title, Gui gui, List<Runnable> closeHandlers, InventoryType type) {
        this.viewer = viewer;
        this.gui = gui;
        this.closeHandlers = new ArrayList<>(closeHandlers);
        this.inventory = type == null
                ? Bukkit.createInventory(this, gui.getSize(), title)
                : Bukkit.createInventory(this, type, title);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public void open() {
        if (viewer == null) {
            throw new IllegalStateException("Window has no viewer");
        }
        // A window that this one replaces is closed, as the server does when a new inventory opens.
        InventoryView current = viewer.getOpenInventory();
        if (current != null && current.getTopInventory() != null
                && current.getTopInventory().getHolder() instanceof WindowImpl other && other != this) {
            other.handleClosed();
        }
        open = true;
        update();
        viewer.openInventory(inventory);
    }

    @Override
    public void close() {
        if (!open) {
            return;
        }
        InventoryView current = viewer.getOpenInventory();
        if (current != null && current.getTopInventory() == inventory) {
            viewer.closeInventory();
        }
        handleClosed();
    }

    /** Runs the close handlers once and forgets the items shown. */
    public void handleClosed() {
        synchronized (this) {
            if (!open) {
                return;
            }
            open = false;
            shownItems.forEach(item -> item.removeWindow(this));
            shownItems.clear();
        }
        closeHandlers.forEach(Runnable::run);
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public Player getViewer() {
        return viewer;
    }

    @Override
    public UUID getViewerUUID() {
        return viewer == null ? null : viewer.getUniqueId();
    }

    @Override
    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    @Override
    public void addCloseHandler(Runnable closeHandler) {
        closeHandlers.add(closeHandler);
    }

    /** Renders every Gui slot into the inventory and, while open, records which items this window shows. */
    public synchronized void update() {
        Set<Item> now = new LinkedHashSet<>();
        int size = Math.min(inventory.getSize(), gui.getSize());
        for (int i = 0; i < size; i++) {
            SlotElement element = gui.getSlotElement(i);
            ItemStack stack = null;
            if (element instanceof SlotElement.ItemSlotElement itemElement && itemElement.getItem() != null) {
                Item item = itemElement.getItem();
                now.add(item);
                ItemProvider provider = item.getItemProvider();
                stack = provider == null ? null : provider.get();
            } else if (element instanceof SlotElement.InventorySlotElement slot) {
                stack = slot.getInventory().getItem(slot.getSlot());
            }
            inventory.setItem(i, stack);
        }
        if (!open) {
            now.clear();
        }
        shownItems.stream().filter(item -> !now.contains(item)).forEach(item -> item.removeWindow(this));
        now.forEach(item -> item.addWindow(this));
        shownItems.clear();
        shownItems.addAll(now);
    }

    /** Called by WindowListener for a click in a view whose top inventory is this window's. */
    public void handleClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) {
            return;
        }
        int raw = event.getRawSlot();
        if (raw >= 0 && raw < inventory.getSize()) {
            event.setCancelled(true);
            SlotElement element = raw < gui.getSize() ? gui.getSlotElement(raw) : null;
            if (element instanceof SlotElement.ItemSlotElement itemElement && itemElement.getItem() != null) {
                itemElement.getItem().handleClick(event.getClick(), player, event);
            } else if (element instanceof SlotElement.InventorySlotElement slot) {
                clickInventorySlot(player, event.getClick(), slot.getInventory(), slot.getSlot());
            }
        } else if (raw >= inventory.getSize() && event.isShiftClick()) {
            // Shift-click in the player's inventory: the stack moves into the virtual-inventory slots shown.
            event.setCancelled(true);
            ItemStack moving = event.getCurrentItem();
            if (isEmpty(moving)) {
                return;
            }
            int left = moving.getAmount();
            for (int i = 0; i < Math.min(inventory.getSize(), gui.getSize()) && left > 0; i++) {
                if (gui.getSlotElement(i) instanceof SlotElement.InventorySlotElement slot) {
                    left -= putInto(slot.getInventory(), slot.getSlot(), moving, left);
                }
            }
            ItemStack rest = moving.clone();
            rest.setAmount(left);
            event.setCurrentItem(left > 0 ? rest : null);
        } else {
            return;
        }
        if (open) {
            update();
        }
    }

    /** Left: pick up, put down, merge or swap; right: take half or put one; shift: to the player's inventory. */
    private static void clickInventorySlot(Player player, ClickType click, VirtualInventory inventory, int slot) {
        ItemStack current = inventory.getItem(slot);
        ItemStack cursor = player.getItemOnCursor();
        if (click.isShiftClick()) {
            if (!isEmpty(current)) {
                Map<Integer, ItemStack> rest = player.getInventory().addItem(current);
                inventory.setItem(UpdateReason.SUPPRESSED, slot, rest.isEmpty() ? null : rest.values().iterator().next());
            }
            return;
        }
        boolean right = click.isRightClick();
        if (isEmpty(cursor)) {
            if (isEmpty(current)) {
                return;
            }
            int take = right ? (current.getAmount() + 1) / 2 : current.getAmount();
            ItemStack taken = current.clone();
            taken.setAmount(take);
            current.setAmount(current.getAmount() - take);
            inventory.setItem(UpdateReason.SUPPRESSED, slot, current.getAmount() > 0 ? current : null);
            player.setItemOnCursor(taken);
        } else if (isEmpty(current) || current.isSimilar(cursor)) {
            int moved = putInto(inventory, slot, cursor, right ? 1 : cursor.getAmount());
            cursor.setAmount(cursor.getAmount() - moved);
            player.setItemOnCursor(cursor.getAmount() > 0 ? cursor : null);
        } else if (!right) {
            inventory.setItem(UpdateReason.SUPPRESSED, slot, cursor);
            player.setItemOnCursor(current);
        }
    }

    /** Puts up to amount of the stack into that slot (empty or similar); returns how many went in. */
    private static int putInto(VirtualInventory inventory, int slot, ItemStack stack, int amount) {
        ItemStack current = inventory.getItem(slot);
        int max = Math.max(1, stack.getMaxStackSize());
        if (isEmpty(current)) {
            int moved = Math.min(amount, max);
            ItemStack placed = stack.clone();
            placed.setAmount(moved);
            inventory.setItem(UpdateReason.SUPPRESSED, slot, placed);
            return moved;
        }
        if (!current.isSimilar(stack)) {
            return 0;
        }
        int moved = Math.max(0, Math.min(amount, max - current.getAmount()));
        current.setAmount(current.getAmount() + moved);
        inventory.setItem(UpdateReason.SUPPRESSED, slot, current);
        return moved;
    }

    private static boolean isEmpty(ItemStack stack) {
        return stack == null || stack.getType() == Material.AIR || stack.getAmount() <= 0;
    }
}
