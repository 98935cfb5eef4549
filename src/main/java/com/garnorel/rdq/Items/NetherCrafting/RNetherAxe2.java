/*
 * Registers the mirror image of the RNetherAxe recipe, with the same ingredients and its own first
 * createItem key, so the axe can also be crafted with the scrap on the left side.
 */
package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Demonforging;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RNetherAxe2 extends RItemStack {
    public RNetherAxe2() {
        Demonforging passive = (Demonforging) RDQ.getInstance().getSettings().getPassivesMap().get("demonforging");
        createItem("raindropnetheraxe2", passive.getId(),
                new ItemStack(Material.NETHERITE_AXE), "netheraxe");

        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        // Scrap takes the left column's top two slots and the bonus item the middle column, which
        // again costs 2 scrap and 3 bonus items.
        recipe.shape(new String[]{"NS ", "NS ", " S "});
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        recipe.setIngredient('S', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
