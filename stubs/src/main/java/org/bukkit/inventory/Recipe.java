// Stand-in for the Bukkit API (org.bukkit.inventory.Recipe): a crafting recipe.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
