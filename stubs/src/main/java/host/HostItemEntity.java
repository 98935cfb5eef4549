// Stand-in server part: a dropped item stack lying in a HostWorld (org.bukkit.entity.Item).
package host;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** An item entity, made by HostWorld.dropItem / dropItemNaturally. */
public class HostItemEntity extends HostEntity implements Item {
    private ItemStack stack;
    private int pickupDelay = 10;

    /**
     * @param location where the item lies (a HostWorld location)
     * @param stack    the stack it carries
     */
    public HostItemEntity(Location location, ItemStack stack) {
        super(EntityType.DROPPED_ITEM, location);
        this.stack = stack;
    }

    @Override
    public ItemStack getItemStack() {
        return stack;
    }

    @Override
    public void setItemStack(ItemStack stack) {
        this.stack = stack == null ? null : stack.clone();
    }

    @Override
    public int getPickupDelay() {
        return pickupDelay;
    }

    @Override
    public void setPickupDelay(int delay) {
        pickupDelay = delay;
    }

    @Override
    public String getName() {
        return getCustomName() != null ? getCustomName() : "Item";
    }
}
