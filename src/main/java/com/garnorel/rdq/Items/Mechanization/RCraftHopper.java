/*
 * Creates the auto-craft hopper item: a hopper tagged under the mechanization passive's id, with
 * name and lore from the "autocrafthopper" entry. The one-argument constructor builds that same
 * item and then stores a name in its persistent data.
 */
package com.garnorel.rdq.Items.Mechanization;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.ItemInfo;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class RCraftHopper extends RItemStack {
    public RCraftHopper() {
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper");
        Mechanization mechanizationPassive = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
        createItem("raindropmech", mechanizationPassive.getId(), new ItemStack(Material.HOPPER), "autocrafthopper", itemInfo.name(), itemInfo.lore());
    }

    public RCraftHopper(String name){
        this();
        ItemMeta meta = getItem().getItemMeta();
        // The name is stored as a string under this plugin's "player" key.
        meta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING, name);
        // getItemMeta returns a copy, so the edited meta must be written back or the stored name
        // is lost.
        getItem().setItemMeta(meta);
    }

}
