// Stand-in for the Bukkit API (org.bukkit.inventory.ShapelessRecipe): a recipe of up to 9 unordered ingredients.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack result;
    private final List<RecipeChoice> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapelessRecipe addIngredient(Material ingredient) {
        return addIngredient(1, ingredient);
    }

    /**
     * Bukkit checks size plus count against 9 before adding anything, but this stub adds one at a
     * time: with 7 ingredients and a count of 3, two are added before it throws, where Bukkit adds
     * none.
     */
    public ShapelessRecipe addIngredient(int count, Material ingredient) {
        for (int i = 0; i < count; i++) {
            addIngredient(new RecipeChoice.MaterialChoice(ingredient));
        }
        return this;
    }

    public ShapelessRecipe addIngredient(RecipeChoice ingredient) {
        if (ingredients.size() >= 9) {
            throw new IllegalArgumentException("Shapeless recipes cannot have more than 9 ingredients");
        }
        ingredients.add(ingredient.clone());
        return this;
    }

    public List<RecipeChoice> getChoiceList() {
        List<RecipeChoice> copy = new ArrayList<>();
        ingredients.forEach(c -> copy.add(c.clone()));
        return copy;
    }

    public List<ItemStack> getIngredientList() {
        List<ItemStack> copy = new ArrayList<>();
        ingredients.forEach(c -> copy.add(c.getItemStack()));
        return copy;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }
}
