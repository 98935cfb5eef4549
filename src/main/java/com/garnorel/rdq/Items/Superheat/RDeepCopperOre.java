/*
 * Registers a shapeless recipe that turns deepslate copper ore into 32 copper ingots, using the
 * same superheat getCopper() count as the plain copper recipe.
 */
package com.garnorel.rdq.Items.Superheat;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Superheat;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RDeepCopperOre extends RItemStack {
    public RDeepCopperOre() {
        Superheat passive = (Superheat) RDQ.getInstance().getSettings().getPassivesMap().get("superheat");
        createItem("raindropdeepcopper", passive.getId(),
                new ItemStack(Material.COPPER_INGOT, 32), "deep_copper");
        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        // If getCopper() returns 3, three deepslate copper ore give 32 ingots. A count above nine
        // makes addIngredient throw IllegalArgumentException.
        for (int i = 0; i < passive.getCopper(); i++) {
            recipe.addIngredient(Material.DEEPSLATE_COPPER_ORE);
        }
        registerRecipe(recipe);
    }
}
