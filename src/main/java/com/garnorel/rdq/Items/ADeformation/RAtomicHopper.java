/*
 * Builds a hopper item for the adeformation passive. The no-argument constructor reads that
 * entry's item info and passive from the plugin settings and hands the passive id, name and lore
 * with a hopper stack to createItem. The String constructor reuses it, then adds a player value to
 * the item's persistent data.
 */
package com.garnorel.rdq.Items.ADeformation;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.ADeformation;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.ItemInfo;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class RAtomicHopper extends RItemStack {

    public RAtomicHopper() {
        ItemInfo itemInfo = (ItemInfo) RDQ.getInstance().getSettings().getItemInfoMap().get("adeformation");
        ADeformation passive = (ADeformation) RDQ.getInstance().getSettings().getPassivesMap().get("adeformation");
        createItem("raindropmech", passive.getId(), new ItemStack(Material.HOPPER), "adeformation", itemInfo.name(), itemInfo.lore());
    }

    /**
     * Writes the value under the plugin's player key, the same key RCollector uses, and puts the
     * meta back so the stack keeps it.
     */
    public RAtomicHopper(String playerUUID) {
        this();
        ItemMeta meta = getItem().getItemMeta();
        meta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING, playerUUID);
        getItem().setItemMeta(meta);
    }
}
