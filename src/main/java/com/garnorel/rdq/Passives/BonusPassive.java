/*
 * Stores the settings of a bonus passive: a percent, an integer amount, and three lists that name
 * items as strings, Bukkit Materials and ItemStacks. Values come in through setters and go out
 * through getters, and clone builds on RPassive's clone and then fills in this class's fields.
 */
package com.garnorel.rdq.Passives;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class BonusPassive extends RPassive {
    private double percent;
    private int amount;
    private List<String> items;
    private List<Material> materials;
    private List<ItemStack> customItems;

    @Override
    public RPassive clone() {
        RPassive rPassive = super.clone();
        // Fields are copied only when the parent clone returns a BonusPassive; percent and the
        // three list references are copied, so both objects share the same list instances.
        if (rPassive instanceof BonusPassive) {
            BonusPassive p = (BonusPassive) rPassive;
            p.percent = percent;
            p.items = items;
            p.materials = materials;
            p.customItems = customItems;
        }
        return rPassive;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public int getAmount() {
        return amount;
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
