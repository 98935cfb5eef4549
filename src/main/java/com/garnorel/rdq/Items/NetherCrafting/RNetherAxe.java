/*
 * Registers a shaped recipe that crafts a netherite axe from netherite scrap and the demonforging
 * passive's bonus material. The recipe is built after createItem and reads getRecipeKey() and
 * getItem().
 */
package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Demonforging;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RNetherAxe extends RItemStack {
    public RNetherAxe() {
        Demonforging passive = (Demonforging) RDQ.getInstance().getSettings().getPassivesMap().get("demonforging");
        createItem("raindropnetheraxe", passive.getId(),
                new ItemStack(Material.NETHERITE_AXE), "netheraxe");

        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        // Scrap takes the right column's top two slots and the bonus item runs down the middle
        // column, so one craft costs 2 scrap and 3 bonus items.
        recipe.shape(new String[]{" SN", " SN", " S "});
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        // Material.valueOf throws IllegalArgumentException when the configured bonus item name is
        // not an exact Material constant name.
        recipe.setIngredient('S', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
