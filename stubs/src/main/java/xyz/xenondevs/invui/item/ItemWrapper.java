// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.ItemWrapper): an ItemProvider over a fixed ItemStack.
package xyz.xenondevs.invui.item;

import org.bukkit.inventory.ItemStack;

public class ItemWrapper implements ItemProvider {
    private final ItemStack itemStack;

    public ItemWrapper(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    @Override
    public ItemStack get() {
        return itemStack == null ? null : itemStack.clone();
    }
}
