package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Demonforging;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Netherite sword crafted with the demonforging passive, like the axe: netherite scrap forms the
 * blade and the bonus item the handle.
 */
public class RNetherSword extends RItemStack {

    /**
     * Builds the item and registers its recipe. Needs the "demonforging" passive loaded.
     */
    public RNetherSword() {
        Demonforging passive = (Demonforging) RDQ.getInstance().getSettings().getPassivesMap().get("demonforging");
        createItem("raindropnethersword", passive.getId(),
                new ItemStack(Material.NETHERITE_SWORD), "nethersword");
        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        recipe.shape(" N ", " N ", " S ");
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        recipe.setIngredient('S', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
