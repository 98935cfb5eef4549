/*
 * Defines the transmogrification passive's leather item and registers a shapeless recipe that
 * makes this item from rotten flesh.
 */
package com.garnorel.rdq.Items.Transmogrification;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Transmogrification;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RLeatherItem extends RItemStack
{
    public RLeatherItem()
    {
        final var passive = (Transmogrification) RDQ.getInstance().getSettings().getPassivesMap().get("transmogrification");

        createItem("raindropleather", passive.getId(), new ItemStack(Material.LEATHER), "rleather");

        final var recipe = new ShapelessRecipe(this.getRecipeKey(), this.getItem());
        // One rotten flesh is added per pass, so a getFlesh() of 4 makes the recipe need four of
        // them, and zero adds no ingredient at all.
        for (var i = 0; i < passive.getFlesh(); i++)
            recipe.addIngredient(Material.ROTTEN_FLESH);
        registerRecipe(recipe);
    }
}
