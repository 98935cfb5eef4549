/*
 * Defines the transmutation passive's gold-nugget item and registers a shapeless recipe that turns
 * one golden carrot into it. The nugget count comes from the passive's getGoldenCarrot() setting.
 */
package com.garnorel.rdq.Items.Transmutation;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Transmutation;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RGoldenCarrot extends RItemStack
{
    public RGoldenCarrot()
    {
        final var passive = (Transmutation) RDQ.getInstance().getSettings().getPassivesMap().get("transmutation");

        createItem("raindropgoldencarrot", passive.getId(), new ItemStack(Material.GOLD_NUGGET, passive.getGoldenCarrot()), "goldencarrot");
        // The recipe is built after createItem because it reads this item's recipe key and result.
        final var recipe = new ShapelessRecipe(this.getRecipeKey(), this.getItem());
        recipe.addIngredient(Material.GOLDEN_CARROT);
        registerRecipe(recipe);
    }
}
