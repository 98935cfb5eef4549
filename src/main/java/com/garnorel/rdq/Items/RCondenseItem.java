/*
 * Builds tiered condense items and their crafting recipes. setupItem tags an item with its id, the
 * passive "condense" and its tier. It then registers a 3x3 recipe turning nine of the previous
 * tier into the item, and a shapeless recipe turning it back into nine. The previous tier is read
 * from the itemTier fields, so the tier n-1 stack must be stored through its setter before tier n
 * is set up. Recipe keys are kept per id in keys and keysReturn so unregisterCondenseRecipes can
 * remove them.
 */
package com.garnorel.rdq.Items;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.ItemInfo;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public class RCondenseItem {
    /**
     * Finished stacks per tier, which getPreviousTier reads as the ingredient and return output
     * for the next tier up; an unset field yields null there.
     */
    private ItemStack itemTier1;
    private ItemStack itemTier2;
    private ItemStack itemTier3;
    private ItemStack itemTier4;
    private ItemStack itemTier5;
    private ItemStack itemTier6;
    private ItemStack itemTier7;
    private ItemStack itemTier8;
    private ItemStack itemTier9;
    /**
     * Ids in the order setupItem received them; a repeated id is appended again.
     */
    private final List<String> itemIDs;
    /**
     * Maps each id to its shaped recipe key; setting up the same id twice keeps only the later
     * key, and only that key is removed on unregister.
     */
    private final Map<String, NamespacedKey> keys = new HashMap<>();
    private final Map<String, NamespacedKey> keysReturn = new HashMap<>();

    public RCondenseItem() {
        itemIDs = new ArrayList<>();
    }

    /**
     * Registers the given recipe
     * @param recipe The recipe to register
     */
    public void registerRecipe(Recipe recipe) {
        RDQ.getInstance().getServer().addRecipe(recipe);
    }

    /**
     * Unregisters all condense recipes
     */
    public void unregisterCondenseRecipes() {
        // The maps are not cleared, so the same keys stay available through getKeys and
        // getKeysReturn.
        keys.forEach((key, value) -> RDQ.getInstance().getServer().removeRecipe(value));
        keysReturn.forEach((key, value) -> RDQ.getInstance().getServer().removeRecipe(value));
    }

    /**
     * Sets up the item
     * @param item The item to setup
     * @param keyTier The key for the tier
     * @param keyTierReturn The key for the return
     * @param id The id of the item
     * @param tier The tier of the item
     * @param model The custom model data of the item
     */
    public ItemStack setupItem(@NotNull ItemStack item, String keyTier, String keyTierReturn, String id, int tier, int model) {
        keys.put(id, new NamespacedKey(RDQ.getInstance(), keyTier));
        keysReturn.put(id, new NamespacedKey(RDQ.getInstance(), keyTierReturn));
        itemIDs.add(id);
        ItemMeta meta =  item.getItemMeta();
        assert meta != null;
        // On Paper or Spigot the id must have an entry in the item info map, since its name and
        // lore are read here.
        ItemInfo info = RDQ.getInstance().getSettings().getItemInfoMap().get(id);
        if(Depends.isPaper()) {
            meta.displayName(Utils.translateText(info.name()));
            meta.lore(Utils.translateTextList(info.lore()));
        } else if (Depends.isSpigot()) {
            meta.setDisplayName(info.name());
            meta.setLore(info.lore());
        }
        PersistentDataContainer container = meta.getPersistentDataContainer();
        container.set(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING, id);
        container.set(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING, "condense");
        // The tier must be stored on this stack before the recipes are built, because
        // getPreviousTier reads it back from the result.
        container.set(new NamespacedKey(RDQ.getInstance(), "tier"), PersistentDataType.INTEGER, tier);
        // With custom models on, the model number marks the item; otherwise a hidden Lure
        // enchantment gives it the enchanted glint.
        if(RDQ.getInstance().getSettings().isCustomModels()) {
            meta.setCustomModelData(model);
        } else {
            meta.addEnchant(Enchantment.LURE, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(meta);
        createShapedRecipe( keys.get(id), item);
        createShapelessRecipe(keysReturn.get(id), item);
        return item;
    }

    private void createShapedRecipe(NamespacedKey key, ItemStack result) {
        ShapedRecipe recipe = new ShapedRecipe(key, result);
        recipe.shape("SSS", "SSS", "SSS");
        // ExactChoice requires each ingredient to match the previous tier stack, meta included.
        // For tier 1 the default branch makes this nine plain items of the same material, so nine
        // vanilla diamonds would condense into a tier-1 diamond item.
        recipe.setIngredient('S', new RecipeChoice.ExactChoice(getPreviousTier(result)));
        registerRecipe(recipe);
    }

    private void createShapelessRecipe(NamespacedKey key, ItemStack result) {
        ItemStack previous = getPreviousTier(result);
        // For tiers 2 to 9, previous is the stored tier field itself rather than a copy. The count
        // of 9 set here for the recipe output is therefore put back to 1 after registering.
        previous.setAmount(9);
        ShapelessRecipe recipe = new ShapelessRecipe(key, previous);
        recipe.addIngredient(new RecipeChoice.ExactChoice(result));
        registerRecipe(recipe);
        previous.setAmount(1);
    }

    protected ItemStack getPreviousTier(@NotNull ItemStack item) {
        int tier = getTier(item);
        // Tier n maps to the tier n-1 field, so a stack tagged 5 gets itemTier4. Tier 1, untagged
        // (0), or any value above 9 gives a new one-item stack of the same material.
        return switch (tier) {
            case 2 -> this.itemTier1;
            case 3 -> this.itemTier2;
            case 4 -> this.itemTier3;
            case 5 -> this.itemTier4;
            case 6 -> this.itemTier5;
            case 7 -> this.itemTier6;
            case 8 -> this.itemTier7;
            case 9 -> this.itemTier8;
            default -> new ItemStack(item.getType());
        };
    }

    private int getTier(@NotNull ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        assert meta != null;
        PersistentDataContainer data = meta.getPersistentDataContainer();
        Integer tier = data.get(new NamespacedKey(RDQ.getInstance(), "tier"), PersistentDataType.INTEGER);
        // A missing tier tag reads as 0, which getPreviousTier treats the same as tier 1.
        return Objects.requireNonNullElse(tier, 0);
    }

    /**
     * Returns the stored stack itself, so changing it also changes what later recipes are built
     * from.
     */
    public ItemStack getItemTier1() {
        return itemTier1;
    }

    public ItemStack getItemTier2() {
        return itemTier2;
    }

    public ItemStack getItemTier3() {
        return itemTier3;
    }

    public ItemStack getItemTier4() {
        return itemTier4;
    }

    public ItemStack getItemTier5() {
        return itemTier5;
    }

    public ItemStack getItemTier6() {
        return itemTier6;
    }

    public ItemStack getItemTier7() {
        return itemTier7;
    }

    public ItemStack getItemTier8() {
        return itemTier8;
    }

    public ItemStack getItemTier9() {
        return itemTier9;
    }

    public List<String> getItemIDs() {
        return itemIDs;
    }

    public Map<String, NamespacedKey> getKeys() {
        return keys;
    }

    public Map<String, NamespacedKey> getKeysReturn() {
        return keysReturn;
    }

    /**
     * Must be set before setupItem runs for tier 2, which uses this stack as its ingredient.
     */
    public void setItemTier1(ItemStack itemTier1) {
        this.itemTier1 = itemTier1;
    }

    public void setItemTier2(ItemStack itemTier2) {
        this.itemTier2 = itemTier2;
    }

    public void setItemTier3(ItemStack itemTier3) {
        this.itemTier3 = itemTier3;
    }

    public void setItemTier4(ItemStack itemTier4) {
        this.itemTier4 = itemTier4;
    }

    public void setItemTier5(ItemStack itemTier5) {
        this.itemTier5 = itemTier5;
    }

    public void setItemTier6(ItemStack itemTier6) {
        this.itemTier6 = itemTier6;
    }

    public void setItemTier7(ItemStack itemTier7) {
        this.itemTier7 = itemTier7;
    }

    public void setItemTier8(ItemStack itemTier8) {
        this.itemTier8 = itemTier8;
    }

    public void setItemTier9(ItemStack itemTier9) {
        this.itemTier9 = itemTier9;
    }
}
