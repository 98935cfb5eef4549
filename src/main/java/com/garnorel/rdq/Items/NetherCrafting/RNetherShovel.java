/*
 * Registers a shaped recipe for a netherite shovel under the "abyssalcrafting" passive, made from
 * netherite scrap and that passive's configured bonus material.
 */
package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.AbyssCrafting;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RNetherShovel extends RItemStack {
    public RNetherShovel() {
        AbyssCrafting passive = (AbyssCrafting) RDQ.getInstance().getSettings().getPassivesMap().get("abyssalcrafting");
        createItem("raindropnethershovel", passive.getId(),
                new ItemStack(Material.NETHERITE_SHOVEL), "nethershovel");
        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        // One bonus item sits above two scrap in the middle column, for 1 bonus item and 2 scrap
        // per craft.
        recipe.shape(" S ", " N ", " N ");
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        // A bonus item name that matches no Material constant makes valueOf throw, which aborts
        // the constructor before registerRecipe runs.
        recipe.setIngredient('S', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
