/*
 * Registers a shaped recipe for a netherite pickaxe under the passive stored at key
 * "abyssalcrafting", made from netherite scrap and that passive's configured bonus material.
 */
package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.AbyssCrafting;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RNetherPickaxe extends RItemStack {
    
    public RNetherPickaxe() {
        // If the passive stored at this key is of another class, the cast throws
        // ClassCastException before any item is created.
        AbyssCrafting passive = (AbyssCrafting) RDQ.getInstance().getSettings().getPassivesMap().get("abyssalcrafting");
        createItem("raindropnetherpick", passive.getId(),
                new ItemStack(Material.NETHERITE_PICKAXE), "netherpickaxe");
        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        // Bonus items fill the whole top row and scrap fills the middle column below it, for 3
        // bonus items and 2 scrap.
        recipe.shape("SSS", " N ", " N ");
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        recipe.setIngredient('S', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
