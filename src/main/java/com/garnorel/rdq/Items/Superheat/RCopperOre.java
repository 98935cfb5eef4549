/*
 * Registers a shapeless recipe that turns copper ore into 32 copper ingots, with the number of ore
 * taken from the superheat passive's getCopper().
 */
package com.garnorel.rdq.Items.Superheat;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Superheat;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RCopperOre extends RItemStack {
    public RCopperOre() {
        // A passive stored under "superheat" that is of another class fails this cast with
        // ClassCastException.
        Superheat passive = (Superheat) RDQ.getInstance().getSettings().getPassivesMap().get("superheat");
        createItem("raindropcopper", passive.getId(),
                new ItemStack(Material.COPPER_INGOT, 32), "copper");
        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        // Each pass adds one ore, so a getCopper() of 4 needs four copper ore anywhere in the
        // grid. Bukkit throws IllegalArgumentException if the recipe goes past nine ingredients.
        for (int i = 0; i < passive.getCopper(); i++) {
            recipe.addIngredient(Material.COPPER_ORE);
        }
        registerRecipe(recipe);
    }
}
