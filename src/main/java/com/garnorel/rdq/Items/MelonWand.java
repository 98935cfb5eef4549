/*
 * Builds the melon wand from the "melonwand" entry of the settings item map with the configured
 * wand charges, falling back to a plain stick named "Melon Wand" with empty lore when that entry
 * is absent.
 */
package com.garnorel.rdq.Items;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.ItemInfo;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MelonWand extends RItemStack {
    public MelonWand() {
        ItemInfo info = RDQ.getInstance().getSettings().getItemInfoMap().get("melonwand");
        if (info != null) {
            createItem("usage", RDQ.getInstance().getSettings().getWandCharges(), info.name(), new ItemStack(Material.valueOf(info.material())), info.id(), info.lore());
        } else {
            createItem("usage", RDQ.getInstance().getSettings().getWandCharges(), "Melon Wand", new ItemStack(Material.STICK), "melonwand", new ArrayList<>());
        }
    }
}
