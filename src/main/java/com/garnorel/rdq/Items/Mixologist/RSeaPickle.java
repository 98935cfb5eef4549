/*
 * Registers a shapeless recipe that crafts a sea pickle, tagged under the mixologist passive's id,
 * from lime dye and eight of the passive's quasi-primary item.
 */
package com.garnorel.rdq.Items.Mixologist;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Mixologist;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RSeaPickle extends RItemStack{
    public RSeaPickle() {
        Mixologist mixPassive = (Mixologist) RDQ.getInstance().getSettings().getPassivesMap().get("mixologist");
        createItem("raindroppickle", mixPassive.getId(), new ItemStack(Material.SEA_PICKLE), "pickle");
        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        recipe.addIngredient(Material.LIME_DYE);
        // The dye and eight quasi-primary items make nine, the full grid. Material.valueOf throws
        // unless the configured name is an exact constant.
        for(int i = 0; i < 8; i++)
            recipe.addIngredient(Material.valueOf(mixPassive.getQuasiPrimaryItem()));
        registerRecipe(recipe);
    }
}
