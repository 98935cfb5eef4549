/*
 * Registers a shapeless recipe that crafts one wheat item, tagged under the expedire passive's id,
 * from a number of wheat seeds that the passive sets.
 */
package com.garnorel.rdq.Items.Expedire;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Expedire;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RWheat extends RItemStack {

    public RWheat(){
        Expedire expedirePassive = (Expedire) RDQ.getInstance().getSettings().getPassivesMap().get("expedire");
        createItem("raindropwheat", expedirePassive.getId(), new ItemStack(Material.WHEAT), "wheat");
        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());

        // Adds one seed per count, so getSeeds() of 3 needs three seeds. The crafting grid holds
        // nine ingredients, and addIngredient rejects any beyond that.
        for (int i = 0; i < expedirePassive.getSeeds(); i++) {
            recipe.addIngredient(Material.WHEAT_SEEDS);
        }

        registerRecipe(recipe);
    }
}
