/*
 * Registers a shapeless recipe that crafts cocoa beans, tagged under the mixologist passive's id,
 * from brown dye and eight of the passive's primary item.
 */
package com.garnorel.rdq.Items.Mixologist;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Mixologist;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RCocoaBeans extends RItemStack{
    public RCocoaBeans() {
        Mixologist mixPassive = (Mixologist) RDQ.getInstance().getSettings().getPassivesMap().get("mixologist");
        createItem("raindropcocoa", mixPassive.getId(), new ItemStack(Material.COCOA_BEANS), "cocoa");

        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        recipe.addIngredient(Material.BROWN_DYE);
        // Eight primary items and one dye use every crafting slot. The configured name is resolved
        // with Material.valueOf, which throws on an unknown name.
        for(int i = 0; i < 8; i++)
            recipe.addIngredient(Material.valueOf(mixPassive.getPrimaryItem()));
        registerRecipe(recipe);
    }
}
