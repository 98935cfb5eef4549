package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.AbyssCrafting;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Mirror of RNetherHoe: the same "netherhoe" item under its own recipe key, with the head on the
 * right.
 */
public class RNetherHoe2 extends RItemStack {

    /**
     * Builds the item and registers its recipe. Needs the "abyssalcrafting" passive loaded.
     */
    public RNetherHoe2() {
        AbyssCrafting passive = (AbyssCrafting) RDQ.getInstance().getSettings().getPassivesMap().get("abyssalcrafting");
        createItem("raindropnetherhoe2", passive.getId(),
                new ItemStack(Material.NETHERITE_HOE), "netherhoe");
        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        recipe.shape(" SS", " N ", " N ");
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        recipe.setIngredient('S', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
