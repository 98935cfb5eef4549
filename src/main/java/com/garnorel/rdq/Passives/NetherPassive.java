/*
 * Holds a percent and three item lists for a passive: names as strings, Bukkit Materials and
 * ItemStacks. They are set and read through plain accessors, and clone starts from RPassive's
 * clone and copies the four fields onto it.
 */
package com.garnorel.rdq.Passives;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NetherPassive extends RPassive {
    private double percent;
    private List<String> items;
    private List<Material> materials;
    private List<ItemStack> customItems;


    @Override
    public RPassive clone() {
        RPassive rPassive = super.clone();
        // Copies only when the parent clone returns a NetherPassive; the list fields pass by
        // reference, so the original and the clone see each other's list changes.
        if(rPassive instanceof NetherPassive){
            NetherPassive p = (NetherPassive) rPassive;
            p.percent = this.percent;
            p.items = this.items;
            p.materials = this.materials;
            p.customItems = this.customItems;
        }
        return rPassive;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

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

    /**
     * Returns the stored list itself, so a caller that edits it edits this passive.
     */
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
