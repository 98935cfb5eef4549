/*
 * Registers a shapeless recipe that crafts an orange tulip, tagged under the mixologist passive's
 * id, from orange dye and eight of the passive's quasi-primary item.
 */
package com.garnorel.rdq.Items.Mixologist;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Mixologist;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class ROrangeTulip extends RItemStack{
    public ROrangeTulip(){
        Mixologist mixPassive = (Mixologist) RDQ.getInstance().getSettings().getPassivesMap().get("mixologist");
        createItem("raindroporange", mixPassive.getId(), new ItemStack(Material.ORANGE_TULIP), "orange");

        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        recipe.addIngredient(Material.ORANGE_DYE);
        // With the dye, eight quasi-primary items reach the grid's nine-ingredient limit. valueOf
        // throws IllegalArgumentException for a name that matches no constant.
        for(int i = 0; i < 8; i++)
            recipe.addIngredient(Material.valueOf(mixPassive.getQuasiPrimaryItem()));
        registerRecipe(recipe);
    }
}
