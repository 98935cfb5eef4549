// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.impl.SimpleItem): a display-only item; clicks do nothing.
package xyz.xenondevs.invui.item.impl;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.ItemWrapper;

public class SimpleItem extends AbstractItem {
    private final ItemProvider itemProvider;

    public SimpleItem(ItemProvider itemProvider) {
        this.itemProvider = itemProvider;
    }

    public SimpleItem(ItemStack itemStack) {
        this(new ItemWrapper(itemStack));
    }

    @Override
    public ItemProvider getItemProvider() {
        return itemProvider;
    }

    @Override
    public void handleClick(ClickType clickType, Player player, InventoryClickEvent event) {
    }
}
