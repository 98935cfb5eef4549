// Stand-in server part: a crafting table grid (slot 0 result, 1-9 matrix) with the recipe it shows.
package host;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

/** A workbench inventory, as the host fills it before firing a CraftItemEvent. */
public class HostCraftingInventory extends HostInventory implements CraftingInventory {
    private Recipe recipe;

    /** @param holder the crafting player (or null) */
    public HostCraftingInventory(InventoryHolder holder) {
        super(holder, InventoryType.WORKBENCH, 10, InventoryType.WORKBENCH.getDefaultTitle());
    }

    @Override
    public ItemStack getResult() {
        return getItem(0);
    }

    @Override
    public ItemStack[] getMatrix() {
        ItemStack[] matrix = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            matrix[i] = getItem(i + 1);
        }
        return matrix;
    }

    @Override
    public void setResult(ItemStack result) {
        setItem(0, result);
    }

    @Override
    public void setMatrix(ItemStack[] contents) {
        if (contents.length > 9) {
            throw new IllegalArgumentException("Invalid inventory size (" + contents.length + "); expected 9 or less");
        }
        for (int i = 0; i < 9; i++) {
            setItem(i + 1, i < contents.length ? contents[i] : null);
        }
    }

    @Override
    public Recipe getRecipe() {
        return recipe;
    }

    /** Sets the recipe the grid currently matches (the host does this). */
    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }
}
