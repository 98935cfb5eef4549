/*
 * Defines the transmutation passive's gold-ingot item and registers a shapeless recipe that turns
 * one golden apple into it. The ingot count comes from the passive's getGoldenApple() setting.
 */
package com.garnorel.rdq.Items.Transmutation;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Transmutation;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RGoldenApple extends RItemStack
{
    public RGoldenApple()
    {
        final var passive = (Transmutation) RDQ.getInstance().getSettings().getPassivesMap().get("transmutation");

        createItem("raindropgoldenapple", passive.getId(), new ItemStack(Material.GOLD_INGOT, passive.getGoldenApple()), "goldenapple");
        // The recipe is built after createItem because it reads this item's recipe key and result.
        final var recipe = new ShapelessRecipe(this.getRecipeKey(), this.getItem());
        recipe.addIngredient(Material.GOLDEN_APPLE);
        registerRecipe(recipe);
    }
}
