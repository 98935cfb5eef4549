/*
 * Registers a shapeless recipe that turns deepslate gold ore into 32 gold ingots, with the ore
 * count taken from the superheat passive's getGold().
 */
package com.garnorel.rdq.Items.Superheat;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Superheat;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RDeepGoldOre extends RItemStack {
    public RDeepGoldOre() {
        Superheat passive = (Superheat) RDQ.getInstance().getSettings().getPassivesMap().get("superheat");
        createItem("raindropdeepgold", passive.getId(),
                new ItemStack(Material.GOLD_INGOT, 32),"deep_gold");
        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        // Each pass adds one ore, so a getGold() of 5 needs five deepslate gold ore. Zero or a
        // negative value adds no ingredient.
        for (int i = 0; i < passive.getGold(); i++) {
            recipe.addIngredient(Material.DEEPSLATE_GOLD_ORE);
        }
        registerRecipe(recipe);
    }
}
