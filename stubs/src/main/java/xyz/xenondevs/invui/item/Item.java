// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.Item): a clickable GUI item shown in windows.
package xyz.xenondevs.invui.item;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import xyz.xenondevs.invui.window.Window;

public interface Item {
    ItemProvider getItemProvider();

    void handleClick(ClickType clickType, Player player, InventoryClickEvent event);

    /** A snapshot of the windows that currently show this item. */
    Set<Window> getWindows();

    /** Re-renders every window that shows this item. */
    void notifyWindows();

    void addWindow(Window window);

    void removeWindow(Window window);
}
