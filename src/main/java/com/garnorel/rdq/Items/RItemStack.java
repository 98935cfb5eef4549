package com.garnorel.rdq.Items;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

/**
 * Base for plugin items. It holds the built stack, its recipe key and its id. Subclasses build and
 * register their own recipes; this class only removes one by key.
 */
public class RItemStack {
    private ItemStack item;
    private NamespacedKey recipeKey;
    private String itemID;

    /**
     * Registers the given recipe
     *
     * @param recipe The recipe to register
     */
    protected void registerRecipe(Recipe recipe) {
        RDQ.getInstance().getServer().addRecipe(recipe);
    }

    /**
     * Unregisters the recipe
     */
    public void unregisterRecipe() {
        // recipeKey stays null until a keyed createItem overload runs. The token overload never
        // sets it.
        if (recipeKey != null) {
            RDQ.getInstance().getServer().removeRecipe(recipeKey);
        }
    }

    /**
     * Creates the item
     *
     * @param key       The key of the recipe
     * @param usage     The amount of usage the item has
     * @param name      The name of the item
     * @param itemStack The itemStack of the item
     * @param itemID    The ID of the item
     */
    public void createItem(String key, int usage, String name, @NotNull ItemStack itemStack, String itemID, @NotNull List<String> lore) {
        // The lore is copied so the caller's list is not changed by the appended charges line. For
        // example, usage 5 adds "<aqua>Charges: 5" as the last lore line.
        List<String> newLore = new ArrayList<>(lore);
        this.itemID = itemID;
        recipeKey = new NamespacedKey(RDQ.getInstance(), key);
        ItemMeta meta = itemStack.getItemMeta();
        newLore.add("<aqua>Charges: " + usage);
        assert meta != null;
        // Paper takes parsed Components; Spigot takes the raw strings. On neither, no name or lore
        // is set, but the data tags still are.
        if (Depends.isPaper()) {
            meta.displayName(Utils.translateText(name));
            meta.lore(Utils.translateTextList(newLore));
        } else if (Depends.isSpigot()) {
            meta.setDisplayName(name);
            meta.setLore(newLore);
        }
        PersistentDataContainer container = meta.getPersistentDataContainer();
        container.set(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING, itemID);
        // The charge count is kept in the data container. The lore line is display text only and
        // is not updated from it here.
        container.set(new NamespacedKey(RDQ.getInstance(), "usage"), PersistentDataType.INTEGER, usage);
        itemStack.setItemMeta(meta);
        setItem(itemStack);
    }

    /**
     * Creates the item
     *
     * @param key       The key of the recipe
     * @param passive   The passive of the item
     * @param itemStack The itemStack of the item
     * @param itemID    The ID of the item
     */
    public void createItem(String key, String passive, @NotNull ItemStack itemStack, String itemID) {
        // This overload leaves the stack's existing name and lore as they are.
        this.itemID = itemID;
        recipeKey = new NamespacedKey(RDQ.getInstance(), key);
        ItemMeta meta = itemStack.getItemMeta();
        assert meta != null;
        PersistentDataContainer container = meta.getPersistentDataContainer();
        container.set(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING, itemID);
        container.set(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING, passive);
        itemStack.setItemMeta(meta);
        setItem(itemStack);
    }

    /**
     * Creates the item
     *
     * @param key       The key of the recipe
     * @param passive   The passive of the item
     * @param itemStack The itemStack of the item
     * @param itemID    The ID of the item
     * @param name      The name of the item
     * @param lore      The lore of the item
     */
    public void createItem(String key, String passive, @NotNull ItemStack itemStack, String itemID, String name, List<String> lore) {
        this.itemID = itemID;
        recipeKey = new NamespacedKey(RDQ.getInstance(), key);
        ItemMeta meta = itemStack.getItemMeta();
        assert meta != null;
        if (Depends.isPaper()) {
            meta.displayName(Utils.translateText(name));
            meta.lore(Utils.translateTextList(lore));
        } else if (Depends.isSpigot()) {
            meta.setDisplayName(name);
            meta.setLore(lore);
        }
        PersistentDataContainer container = meta.getPersistentDataContainer();
        container.set(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING, itemID);
        container.set(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING, passive);
        itemStack.setItemMeta(meta);
        setItem(itemStack);
    }

    /**
     * Creates the item
     *
     * @param itemStack The itemStack of the item
     * @param level     The level of the item
     * @param type      The type of the item
     * @param player    The player of the item
     * @param name      The name of the item
     * @param lore      The lore of the item
     */
    public void createItem(@NotNull ItemStack itemStack, String level, @NotNull String type, OfflinePlayer player, String name, List<String> lore) {
        // Builds a job or skill token. It sets no recipe key, so recipeKey keeps whatever an
        // earlier call set, or null.
        ItemMeta meta = itemStack.getItemMeta();
        assert meta != null;
        if (Depends.isPaper()) {
            meta.displayName(Utils.translateText(name));
            meta.lore(Utils.translateTextList(lore));
        } else if (Depends.isSpigot()) {
            meta.setDisplayName(name);
            meta.setLore(lore);
        }
        PersistentDataContainer container = meta.getPersistentDataContainer();
        // Only the type "jobs" (case-insensitive), which RJobsToken passes, gives a job token; any
        // other type gives a skill token. The level string is stored under "job" or "skill" to match.
        if (type.equalsIgnoreCase("jobs")) {
            itemID = "jobstoken";
            container.set(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING, "jobstoken");
            container.set(new NamespacedKey(RDQ.getInstance(), "job"), PersistentDataType.STRING, level);
        } else {
            itemID = "skilltoken";
            container.set(new NamespacedKey(RDQ.getInstance(), "rdq"), PersistentDataType.STRING, "skilltoken");
            container.set(new NamespacedKey(RDQ.getInstance(), "skill"), PersistentDataType.STRING, level);
        }
        // The owner is stored as the UUID string and only when a player is given. A null player
        // gives an unbound token.
        if (player != null)
            meta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING, player.getUniqueId().toString());
        itemStack.setItemMeta(meta);
        setItem(itemStack);
    }

    public ItemStack getItem() {
        return item;
    }

    public NamespacedKey getRecipeKey() {
        return recipeKey;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }
}
