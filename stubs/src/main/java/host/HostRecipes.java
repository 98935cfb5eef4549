// Stand-in server part: the recipe book; recipes by key, and which shaped or shapeless recipe a crafting grid makes.
package host;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The recipes of the stand-in server. */
public class HostRecipes {
    /**
     * The book starts empty and holds only the recipes added through it, unlike a server, which
     * also holds the vanilla recipes, so match never finds a vanilla recipe.
     */
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();

    /** Adds a keyed recipe; a key already in use is refused as the server does. */
    public synchronized boolean add(Recipe recipe) {
        if (!(recipe instanceof Keyed keyed)) return false;
        if (recipes.containsKey(keyed.getKey())) throw new IllegalStateException("Duplicate recipe ignored with ID " + keyed.getKey());
        recipes.put(keyed.getKey(), recipe);
        return true;
    }

    /** Removes the recipe of that key; false when there was none. */
    public synchronized boolean remove(NamespacedKey key) {
        return recipes.remove(key) != null;
    }

    /** The recipe of that key, or null. */
    public synchronized Recipe get(NamespacedKey key) {
        return recipes.get(key);
    }

    /** The first recipe the grid (9 slots row by row for 3x3, or 4 for 2x2) makes, or null. */
    public synchronized Recipe match(ItemStack[] grid) {
        int width = grid.length == 4 ? 2 : 3;
        for (Recipe r : recipes.values()) {
            if (r instanceof ShapedRecipe shaped && matchesShaped(shaped, grid, width)) return r;
            if (r instanceof ShapelessRecipe shapeless && matchesShapeless(shapeless, grid)) return r;
        }
        return null;
    }

    private static boolean empty(ItemStack s) {
        return s == null || s.getType().isAir() || s.getAmount() <= 0;
    }

    private static boolean matchesShaped(ShapedRecipe recipe, ItemStack[] grid, int width) {
        String[] shape = recipe.getShape();
        int rows = shape.length;
        int cols = 0;
        for (String row : shape) cols = Math.max(cols, row.length());
        int height = grid.length / width;
        if (rows > height || cols > width) return false;
        Map<Character, RecipeChoice> choices = recipe.getChoiceMap();
        for (int dy = 0; dy + rows <= height; dy++) {
            for (int dx = 0; dx + cols <= width; dx++) {
                for (boolean mirror : new boolean[] {false, true}) {
                    if (fits(shape, cols, choices, grid, width, dx, dy, mirror)) return true;
                }
            }
        }
        return false;
    }

    private static boolean fits(String[] shape, int cols, Map<Character, RecipeChoice> choices, ItemStack[] grid,
                                int width, int dx, int dy, boolean mirror) {
        for (int y = 0; y < grid.length / width; y++) {
            for (int x = 0; x < width; x++) {
                ItemStack item = grid[y * width + x];
                int sy = y - dy;
                int sx = mirror ? cols - 1 - (x - dx) : x - dx;
                RecipeChoice choice = null;
                if (sy >= 0 && sy < shape.length && x - dx >= 0 && x - dx < cols && sx < shape[sy].length()) {
                    choice = choices.get(shape[sy].charAt(sx));
                }
                if (choice == null ? !empty(item) : empty(item) || !choice.test(item)) return false;
            }
        }
        return true;
    }

    private static boolean matchesShapeless(ShapelessRecipe recipe, ItemStack[] grid) {
        List<ItemStack> items = new ArrayList<>();
        for (ItemStack s : grid) if (!empty(s)) items.add(s);
        List<RecipeChoice> choices = recipe.getChoiceList();
        return items.size() == choices.size() && assign(items, choices, 0, new boolean[choices.size()]);
    }

    private static boolean assign(List<ItemStack> items, List<RecipeChoice> choices, int i, boolean[] used) {
        if (i == items.size()) return true;
        for (int c = 0; c < choices.size(); c++) {
            if (!used[c] && choices.get(c).test(items.get(i))) {
                used[c] = true;
                if (assign(items, choices, i + 1, used)) return true;
                used[c] = false;
            }
        }
        return false;
    }
}
