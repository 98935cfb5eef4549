/*
 * Registers a shapeless recipe that turns plain gold ore into 32 gold ingots, with the ore count
 * taken from the superheat passive's getGold().
 */
package com.garnorel.rdq.Items.Superheat;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Superheat;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RGoldOre extends RItemStack {
    public RGoldOre() {
        Superheat passive = (Superheat) RDQ.getInstance().getSettings().getPassivesMap().get("superheat");
        createItem("raindropgold", passive.getId(),
                new ItemStack(Material.GOLD_INGOT, 32), "gold");
        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        // The loop shares its count with the deepslate gold recipe. Going past nine ingredients
        // makes addIngredient throw IllegalArgumentException.
        for (int i = 0; i < passive.getGold(); i++) {
            recipe.addIngredient(Material.GOLD_ORE);
        }
        registerRecipe(recipe);
    }
}
