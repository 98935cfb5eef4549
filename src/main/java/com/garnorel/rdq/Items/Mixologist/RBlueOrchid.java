/*
 * Registers a shapeless recipe that crafts a blue orchid, tagged under the mixologist passive's
 * id, from light blue dye and eight copies of the passive's quasi-primary item.
 */
package com.garnorel.rdq.Items.Mixologist;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Mixologist;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RBlueOrchid extends RItemStack{
    public RBlueOrchid(){
        Mixologist mixPassive = (Mixologist) RDQ.getInstance().getSettings().getPassivesMap().get("mixologist");
        createItem("raindroporchid", mixPassive.getId(), new ItemStack(Material.BLUE_ORCHID), "orchid");

        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        recipe.addIngredient(Material.LIGHT_BLUE_DYE);
        // With the dye, these eight ingredients take all nine crafting slots. The configured item
        // name must exactly match a Material constant.
        for(int i = 0; i < 8; i++)
            recipe.addIngredient(Material.valueOf(mixPassive.getQuasiPrimaryItem()));
        registerRecipe(recipe);
    }
}
