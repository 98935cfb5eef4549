/*
 * Registers a shaped recipe for netherite boots under the netherweaving passive, made from
 * netherite scrap and that passive's configured bonus material.
 */
package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Netherweaving;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RNetherBoots extends RItemStack {
    public RNetherBoots() {
        // If the map has no "netherweaving" entry, get returns null and passive.getId() then
        // throws a NullPointerException.
        Netherweaving passive = (Netherweaving) RDQ.getInstance().getSettings().getPassivesMap().get("netherweaving");
        createItem("raindropnetherboots", passive.getId(),
                new ItemStack(Material.NETHERITE_BOOTS), "netherboots");
        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        // The top row is blank, so each outer column holds scrap above a bonus item, for 2 scrap
        // and 2 bonus items per craft.
        recipe.shape("   ", "N N", "G G");
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        recipe.setIngredient('G', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
