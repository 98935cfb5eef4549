/*
 * Registers a shapeless recipe that crafts a lilac, tagged under the mixologist passive's id, from
 * magenta dye and eight of the passive's quasi-primary item.
 */
package com.garnorel.rdq.Items.Mixologist;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Mixologist;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RLilac extends RItemStack{
    public RLilac() {
        Mixologist mixPassive = (Mixologist) RDQ.getInstance().getSettings().getPassivesMap().get("mixologist");
        createItem("raindroplilac", mixPassive.getId(), new ItemStack(Material.LILAC), "lilac");

        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        recipe.addIngredient(Material.MAGENTA_DYE);
        // The dye and eight quasi-primary items occupy all nine slots. Material.valueOf throws for
        // a name that is not an exact constant.
        for(int i = 0; i < 8; i++)
            recipe.addIngredient(Material.valueOf(mixPassive.getQuasiPrimaryItem()));
        registerRecipe(recipe);
    }
}
