// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.impl.controlitem.ScrollItem): a left click scrolls its ScrollGui by a fixed step.
package xyz.xenondevs.invui.item.impl.controlitem;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import xyz.xenondevs.invui.gui.ScrollGui;

public abstract class ScrollItem extends ControlItem<ScrollGui<?>> {
    private final int scroll;

    public ScrollItem(int scroll) {
        this.scroll = scroll;
    }

    @Override
    public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
        if (clickType.isLeftClick() && getGui() != null) {
            getGui().scroll(scroll);
        }
    }
}
