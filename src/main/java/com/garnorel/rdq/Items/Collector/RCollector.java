/*
 * Builds a chest item named Collector and tags it as a collector in its persistent data,
 * optionally bound to a player. Both constructors run setup first. The String constructor then
 * keeps the player in a field and also writes it under the plugin's player key, so the owner can
 * be read back from the stack itself.
 */
package com.garnorel.rdq.Items.Collector;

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

public class RCollector extends RItemStack {

    /**
     * Stays null when the no-argument constructor is used.
     */
    private String player;

    public RCollector() {
        setup();
    }

    public RCollector(String player) {
        setup();
        this.player = player;
        ItemMeta meta = getItem().getItemMeta();
        assert meta != null;
        meta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING, player);
        getItem().setItemMeta(meta);
    }

    private void setup() {
        setItem(new ItemStack(Material.CHEST));
        ItemMeta meta = getItem().getItemMeta();
        assert meta != null;
        // On Paper the name is a component from translateText; on Spigot it is a legacy blue
        // string; if neither check passes, the chest keeps its default name.
        if (Depends.isPaper()) {
            meta.displayName(Utils.translateText("<blue>Collector"));
        } else if (Depends.isSpigot()) {
            meta.setDisplayName(ChatColor.BLUE + "Collector");
        }
        // The RDQ and passive keys hold different strings, collector and Collector, and nothing
        // here makes them agree.
        PersistentDataContainer data = meta.getPersistentDataContainer();
        data.set(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING, "collector");
        data.set(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING, "Collector");
        getItem().setItemMeta(meta);
    }

    /**
     * Overrides the parent with an empty body, so calling it on a collector does nothing.
     */
    @Override
    public void unregisterRecipe() {
    }

    public String getPlayer() {
        return player;
    }
}
