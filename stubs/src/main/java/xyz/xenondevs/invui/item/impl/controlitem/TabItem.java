// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.impl.controlitem.TabItem): a left click shows its tab in the TabGui.
package xyz.xenondevs.invui.item.impl.controlitem;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import xyz.xenondevs.invui.gui.TabGui;

public abstract class TabItem extends ControlItem<TabGui> {
    private final int tab;

    public TabItem(int tab) {
        this.tab = tab;
    }

    @Override
    public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
        if (clickType.isLeftClick() && getGui() != null) {
            getGui().setTab(tab);
        }
    }
}
