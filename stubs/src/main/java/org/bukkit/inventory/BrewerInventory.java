// Stand-in for the Bukkit API (org.bukkit.inventory.BrewerInventory): a brewing stand's 5 slots (3 bottles, ingredient, fuel).
package org.bukkit.inventory;

import org.bukkit.block.BrewingStand;

public interface BrewerInventory extends Inventory {
    ItemStack getIngredient();

    void setIngredient(ItemStack ingredient);

    ItemStack getFuel();

    void setFuel(ItemStack fuel);

    @Override
    BrewingStand getHolder();
}
