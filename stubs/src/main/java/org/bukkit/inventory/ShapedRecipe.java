// Stand-in for the Bukkit API (org.bukkit.inventory.ShapedRecipe): a recipe with a shape of up to 3x3 keys.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows = new String[0];
    private final Map<Character, RecipeChoice> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        // Bukkit also rejects an AIR result.
        this.result = result.clone();
    }

    /** Sets the shape: 1 to 3 rows of 1 to 3 characters; a space is an empty slot. */
    public ShapedRecipe shape(String... shape) {
        if (shape == null || shape.length < 1 || shape.length > 3) {
            throw new IllegalArgumentException("Crafting recipes should be 1, 2 or 3 rows");
        }
        // Bukkit also requires every row to have the same length and rejects a ragged shape; this
        // stub does not.
        for (String row : shape) {
            if (row == null || row.isEmpty() || row.length() > 3) {
                throw new IllegalArgumentException("Crafting rows should be 1, 2, or 3 characters");
            }
        }
        rows = shape.clone();
        Map<Character, RecipeChoice> kept = new HashMap<>(ingredients);
        ingredients.clear();
        for (String row : rows) {
            for (char c : row.toCharArray()) {
                if (c != ' ') {
                    ingredients.put(c, kept.get(c));
                }
            }
        }
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        return setIngredient(key, new RecipeChoice.MaterialChoice(ingredient));
    }

    public ShapedRecipe setIngredient(char key, RecipeChoice ingredient) {
        if (!ingredients.containsKey(key)) {
            throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
        }
        ingredients.put(key, ingredient);
        return this;
    }

    public String[] getShape() {
        return rows.clone();
    }

    public Map<Character, RecipeChoice> getChoiceMap() {
        Map<Character, RecipeChoice> copy = new HashMap<>();
        ingredients.forEach((k, v) -> copy.put(k, v == null ? null : v.clone()));
        return copy;
    }

    public Map<Character, ItemStack> getIngredientMap() {
        Map<Character, ItemStack> copy = new HashMap<>();
        ingredients.forEach((k, v) -> copy.put(k, v == null ? null : v.getItemStack()));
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
