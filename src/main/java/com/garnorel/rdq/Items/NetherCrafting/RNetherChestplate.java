/*
 * Registers a shaped recipe for a netherite chestplate under the netherweaving passive, combining
 * netherite scrap with the passive's configured bonus material.
 */
package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Netherweaving;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RNetherChestplate extends RItemStack {
    
    public RNetherChestplate() {
        Netherweaving passive = (Netherweaving) RDQ.getInstance().getSettings().getPassivesMap().get("netherweaving");
        createItem("raindropnetherchest", passive.getId(),
                new ItemStack(Material.NETHERITE_CHESTPLATE), "netherchestplate");
        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        // Bonus items fill both outer columns and scrap fills the lower two middle slots, with the
        // top middle slot left empty: 6 bonus items and 2 scrap per craft.
        recipe.shape("G G", "GNG", "GNG");
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        recipe.setIngredient('G', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
