/*
 * Registers a shaped recipe for netherite leggings under the netherweaving passive, made from
 * netherite scrap and the passive's configured bonus material.
 */
package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Netherweaving;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RNetherLegs extends RItemStack {
    public RNetherLegs() {
        Netherweaving passive = (Netherweaving) RDQ.getInstance().getSettings().getPassivesMap().get("netherweaving");
        createItem("raindropnetherlegs", passive.getId(),
                new ItemStack(Material.NETHERITE_LEGGINGS), "netherlegs");
        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        // Bonus items fill the top row and the two side slots of the middle row, and scrap fills
        // the bottom corners, for 5 bonus items and 2 scrap.
        recipe.shape("GGG", "G G", "N N");
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        recipe.setIngredient('G', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
