/*
 * Builds the Quantum Storage chest item and tags its persistent data container with "qstorage"
 * under both the "RDQ" and "passive" keys. Both constructors run setup first, and the owner
 * constructor then adds a "player" tag. No recipe is registered for this item.
 */
package com.garnorel.rdq.Items.QStorage;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class QStorageItem extends RItemStack {
    /**
     * Holds the owner name in memory and stays null when the no-argument constructor is used.
     */
    private String player;

    public QStorageItem() {
        setup();
    }

    public QStorageItem(String player) {
        // setup replaces the whole item through setItem, so the player tag has to be written after
        // it or the tag would be lost.
        setup();
        this.player = player;
        ItemMeta meta = getItem().getItemMeta();
        assert meta != null;
        meta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING, player);
        // getItemMeta returns a copy, so the edits reach the item only when setItemMeta stores
        // that copy.
        getItem().setItemMeta(meta);
    }


    private void setup() {
        setItem(new ItemStack(Material.CHEST));
        ItemMeta meta = getItem().getItemMeta();
        assert meta != null;
        // When Depends reports neither Paper nor Spigot, the chest keeps its default name but
        // still gets both tags.
        if (Depends.isPaper()) {
            meta.displayName(Utils.translateText("<blue>Quantum Storage"));
        } else if (Depends.isSpigot()) {
            meta.setDisplayName(ChatColor.BLUE + "Quantum Storage");
        }

        PersistentDataContainer container = meta.getPersistentDataContainer();
        container.set(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING, "qstorage");
        container.set(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING, "qstorage");
        getItem().setItemMeta(meta);
    }

    /**
     * Left empty because neither constructor registers a recipe.
     */
    @Override
    public void unregisterRecipe() {
    }

    public String getPlayer() {
        return player;
    }
}
