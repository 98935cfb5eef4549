// Stand-in for InvUI 1.30 (its inventory listener): hands clicks and closes on a window's inventory to that window.
package xyz.xenondevs.invui.window;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * Drag events are not passed on here, unlike InvUI, whose window manager also sends drags to
 * windows.
 */
public class WindowListener implements Listener {
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Inventory top = event.getView().getTopInventory();
        if (top != null && top.getHolder() instanceof WindowImpl window) {
            window.handleClick(event);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        Inventory top = event.getView().getTopInventory();
        if (top != null && top.getHolder() instanceof WindowImpl window) {
            window.handleClosed();
        }
    }
}
