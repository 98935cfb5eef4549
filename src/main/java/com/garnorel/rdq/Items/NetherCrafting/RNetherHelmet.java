/*
 * Registers a shaped recipe for a netherite helmet under the netherweaving passive, made from
 * netherite scrap and the passive's configured bonus material.
 */
package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Netherweaving;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RNetherHelmet extends RItemStack {
    public RNetherHelmet() {
        Netherweaving passive = (Netherweaving) RDQ.getInstance().getSettings().getPassivesMap().get("netherweaving");
        createItem("raindropnetherhelm", passive.getId(), new ItemStack(Material.NETHERITE_HELMET),
                "netherhelmet");
        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        // Below a blank top row, the middle row is scrap, bonus item, scrap and the bottom row
        // holds bonus items in its corners, for 2 scrap and 3 bonus items.
        recipe.shape("   ", "NGN", "G G");
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        recipe.setIngredient('G', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
