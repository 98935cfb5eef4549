/*
 * Holds a percent and three item lists for a passive, as strings, Bukkit Materials and ItemStacks,
 * through plain setters and getters. It defines no clone of its own, so cloning runs RPassive's
 * clone.
 */
package com.garnorel.rdq.Passives;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class GoldPassive extends RPassive {
    private double percent;
    private List<String> items;
    private List<Material> materials;
    private List<ItemStack> customItems;



    public void setPercent(double percent) {
        this.percent = percent;
    }

    /**
     * The setters keep the caller's list reference rather than a copy, so later changes by the
     * caller are seen here.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public void setCustomItems(List<ItemStack> customItems) {
        this.customItems = customItems;
    }

    public double getPercent() {
        return percent;
    }

    public List<String> getItems() {
        return items;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public List<ItemStack> getCustomItems() {
        return customItems;
    }
}
