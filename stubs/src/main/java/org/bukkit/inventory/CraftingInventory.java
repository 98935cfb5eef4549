// Stand-in for the Bukkit API (org.bukkit.inventory.CraftingInventory): a crafting grid (result slot 0, matrix 1..9).
package org.bukkit.inventory;

public interface CraftingInventory extends Inventory {
    ItemStack getResult();

    ItemStack[] getMatrix();

    void setResult(ItemStack result);

    void setMatrix(ItemStack[] contents);

    Recipe getRecipe();
}
