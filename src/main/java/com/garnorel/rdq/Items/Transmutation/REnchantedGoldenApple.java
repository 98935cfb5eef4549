/*
 * Defines the transmutation passive's gold-block item and registers a shapeless recipe that turns
 * one enchanted golden apple into it. The block count comes from the passive's
 * getEnchantedGoldenApple() setting.
 */
package com.garnorel.rdq.Items.Transmutation;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Transmutation;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class REnchantedGoldenApple extends RItemStack
{
    public REnchantedGoldenApple()
    {
        final var passive = (Transmutation) RDQ.getInstance().getSettings().getPassivesMap().get("transmutation");

        createItem("raindropenchantedgoldenapple", passive.getId(), new ItemStack(Material.GOLD_BLOCK, passive.getEnchantedGoldenApple()), "enchantedgoldenapple");
        // createItem runs first because the recipe reads getRecipeKey() and getItem() immediately
        // afterwards.
        final var recipe = new ShapelessRecipe(this.getRecipeKey(), this.getItem());
        recipe.addIngredient(Material.ENCHANTED_GOLDEN_APPLE);
        registerRecipe(recipe);
    }
}
