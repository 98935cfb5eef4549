/*
 * Registers a shapeless recipe that crafts a lily of the valley, tagged under the mixologist
 * passive's id, from white dye and eight of the passive's primary item.
 */
package com.garnorel.rdq.Items.Mixologist;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Mixologist;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RLily extends RItemStack{
    public RLily() {
        Mixologist mixPassive = (Mixologist) RDQ.getInstance().getSettings().getPassivesMap().get("mixologist");
        createItem("raindroplily", mixPassive.getId(), new ItemStack(Material.LILY_OF_THE_VALLEY), "lily");
        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        recipe.addIngredient(Material.WHITE_DYE);
        // Nine ingredients in all, one dye and eight primary items, fill the grid. The configured
        // name must be an exact Material constant.
        for(int i = 0; i < 8; i++)
            recipe.addIngredient(Material.valueOf(mixPassive.getPrimaryItem()));
        registerRecipe(recipe);
    }
}
