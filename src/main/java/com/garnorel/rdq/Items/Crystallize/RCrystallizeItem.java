/*
 * Registers a shapeless crafting recipe that turns one amethyst block into amethyst shards. The
 * result is tagged as a custom item under the crystallize passive's id, and its stack size is that
 * passive's configured amount.
 */
package com.garnorel.rdq.Items.Crystallize;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Crystallize;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RCrystallizeItem extends RItemStack{

    public RCrystallizeItem() {
        Crystallize crystallizePassive = (Crystallize) RDQ.getInstance().getSettings().getPassivesMap().get("crystallize");
        // The stack size is the recipe's output count, so an amount of 4 makes one block craft
        // four shards.
        createItem("raindropamethyst", crystallizePassive.getId(), new ItemStack(Material.AMETHYST_SHARD, crystallizePassive.getAmount()), "amethyst");

        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());

        recipe.addIngredient(Material.AMETHYST_BLOCK);

        registerRecipe(recipe);
    }
}
