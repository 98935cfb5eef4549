package com.garnorel.rdq.Items.NetherCrafting;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.AbyssCrafting;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Netherite hoe crafted with the abyssal crafting passive, like the pickaxe and shovel: the bonus
 * item forms the head and netherite scrap the shaft. RNetherHoe2 is the mirrored recipe.
 */
public class RNetherHoe extends RItemStack {

    /**
     * Builds the item and registers its recipe. Needs the "abyssalcrafting" passive loaded.
     */
    public RNetherHoe() {
        AbyssCrafting passive = (AbyssCrafting) RDQ.getInstance().getSettings().getPassivesMap().get("abyssalcrafting");
        createItem("raindropnetherhoe", passive.getId(),
                new ItemStack(Material.NETHERITE_HOE), "netherhoe");
        ShapedRecipe recipe = new ShapedRecipe(getRecipeKey(), getItem());
        // Two bonus items form the head on the left; two scrap form the shaft.
        recipe.shape("SS ", " N ", " N ");
        recipe.setIngredient('N', Material.NETHERITE_SCRAP);
        recipe.setIngredient('S', Material.valueOf(passive.getBonusItem()));
        registerRecipe(recipe);
    }
}
