/*
 * Registers a shapeless recipe that turns deepslate iron ore into 32 iron ingots, with the ore
 * count taken from the superheat passive's getIron().
 */
package com.garnorel.rdq.Items.Superheat;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Superheat;
import com.garnorel.rdq.RDQ;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RDeepIronOre extends RItemStack {

    public RDeepIronOre() {
        Superheat passive = (Superheat) RDQ.getInstance().getSettings().getPassivesMap().get("superheat");
        createItem("raindropdeepiron", passive.getId(),
                new ItemStack(Material.IRON_INGOT, 32), "deep_iron");
        ShapelessRecipe recipe = new ShapelessRecipe(getRecipeKey(), getItem());
        // getIron() sets the ore count for both the deepslate and the plain iron recipes. For
        // example, a value of 2 means two ore per 32 ingots.
        for (int i = 0; i < passive.getIron(); i++) {
            recipe.addIngredient(Material.DEEPSLATE_IRON_ORE);
        }
        registerRecipe(recipe);
    }
}
