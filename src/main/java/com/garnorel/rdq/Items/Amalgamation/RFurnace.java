/*
 * Builds a chest item stack that stands for the Amalgamation item, giving it a blue "Amalgamation"
 * name and tagging its persistent data with an "RDQ" marker and a "passive" label under the
 * plugin's namespace. The constructor that takes a player also stores that player string in the
 * item's data. The item itself comes from the RItemStack parent through setItem and getItem.
 */
package com.garnorel.rdq.Items.Amalgamation;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class RFurnace extends RItemStack {
    /**
     * Stays null when the no-argument constructor is used; the item's "player" tag is written once
     * at construction and never read back into this field.
     */
    private String player;

    public RFurnace() {
        setup();
    }

    public RFurnace(String player) {
        // setup must run first, because it creates the stack that getItem returns; the meta is
        // read only after setup has applied the name and tags, so writing it back keeps them.
        setup();
        this.player = player;
        ItemMeta itemMeta = getItem().getItemMeta();
        assert itemMeta != null;
        itemMeta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING, player);

        getItem().setItemMeta(itemMeta);
    }

    private void setup() {
        setItem(new ItemStack(Material.CHEST));
        ItemMeta meta = getItem().getItemMeta();
        assert meta != null;
        // Paper is checked before Spigot, so the component name wins when both report true. When
        // neither does, the item keeps no custom name but still gets its data tags.
        if (RDQ.getInstance().getSettings().getDepends().isPaper()) {
            meta.displayName(Utils.translateText("<blue>Amalgamation"));

        } else if (RDQ.getInstance().getSettings().getDepends().isSpigot()) {
            meta.setDisplayName(ChatColor.BLUE + "Amalgamation");
        }
        PersistentDataContainer container = meta.getPersistentDataContainer();
        // The "RDQ" value is lowercase "amalgamation" while the "passive" value is capitalised;
        // code that reads these tags must match the exact case.
        container.set(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING, "amalgamation");
        container.set(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING, "Amalgamation");
        getItem().setItemMeta(meta);
    }

    public String getPlayer() {
        return player;
    }
}
