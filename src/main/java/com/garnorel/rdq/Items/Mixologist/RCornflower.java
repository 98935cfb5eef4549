/*
 * Registers a shapeless recipe that crafts a cornflower, tagged under the mixologist passive's id,
 * from blue dye and eight of the passive's primary item.
 */
package com.garnorel.rdq.Items.Mixologist;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Mixologist;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RCornflower extends RItemStack{
    public RCornflower() {
        Mixologist mixPassive = (Mixologist) RDQ.getInstance().getSettings().getPassivesMap().get("mixologist");
        createItem("raindropcornflower", mixPassive.getId(), new ItemStack(Material.CORNFLOWER), "cornflower");

        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        recipe.addIngredient(Material.BLUE_DYE);
        // Adding eight primary items after the dye uses all nine grid slots. An unknown or
        // differently cased material name makes valueOf throw.
        for(int i = 0; i < 8; i++)
            recipe.addIngredient(Material.valueOf(mixPassive.getPrimaryItem()));
        registerRecipe(recipe);
    }
}
