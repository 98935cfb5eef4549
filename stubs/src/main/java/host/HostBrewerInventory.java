// Stand-in server part: a brewing stand's inventory (slots 0-2 bottles, 3 ingredient, 4 fuel).
package host;

import org.bukkit.block.BrewingStand;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** The inventory of a brewing stand block. */
public class HostBrewerInventory extends HostInventory implements BrewerInventory {
    /** @param holder the holder (normally replaced by the block through setBlock) */
    public HostBrewerInventory(InventoryHolder holder) {
        super(holder, InventoryType.BREWING, 5, InventoryType.BREWING.getDefaultTitle());
    }

    @Override
    public ItemStack getIngredient() {
        return getItem(3);
    }

    @Override
    public void setIngredient(ItemStack ingredient) {
        setItem(3, ingredient);
    }

    @Override
    public ItemStack getFuel() {
        return getItem(4);
    }

    @Override
    public void setFuel(ItemStack fuel) {
        setItem(4, fuel);
    }

    @Override
    public BrewingStand getHolder() {
        return super.getHolder() instanceof BrewingStand stand ? stand : null;
    }
}
