/*
 * Defines nine condensed gravel tiers. The constructor fills them through prepareItems, which
 * sends a separate gravel stack and a tier's keys, tier number and a number to setupItem, then
 * stores the item with setItemTierN.
 */
package com.garnorel.rdq.Items.Condense;

import com.garnorel.rdq.Items.RCondenseItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class RGravel extends RCondenseItem {
    public RGravel() {
        prepareItems();
    }

    /**
     * For tier N the keys are raindropgravelN, raindropgravelreturnN and gravelN and the number is
     * 12678 + N, so tier 1 takes 12679 and tier 9 takes 12687.
     */
    protected void prepareItems() {
        setItemTier1(setupItem(new ItemStack(Material.GRAVEL), "raindropgravel1", "raindropgravelreturn1", "gravel1", 1, 12679));
        setItemTier2(setupItem(new ItemStack(Material.GRAVEL), "raindropgravel2", "raindropgravelreturn2", "gravel2", 2, 12680));
        setItemTier3(setupItem(new ItemStack(Material.GRAVEL), "raindropgravel3", "raindropgravelreturn3", "gravel3", 3, 12681));
        setItemTier4(setupItem(new ItemStack(Material.GRAVEL), "raindropgravel4", "raindropgravelreturn4", "gravel4", 4, 12682));
        setItemTier5(setupItem(new ItemStack(Material.GRAVEL), "raindropgravel5", "raindropgravelreturn5", "gravel5", 5, 12683));
        setItemTier6(setupItem(new ItemStack(Material.GRAVEL), "raindropgravel6", "raindropgravelreturn6", "gravel6", 6, 12684));
        setItemTier7(setupItem(new ItemStack(Material.GRAVEL), "raindropgravel7", "raindropgravelreturn7", "gravel7", 7, 12685));
        setItemTier8(setupItem(new ItemStack(Material.GRAVEL), "raindropgravel8", "raindropgravelreturn8", "gravel8", 8, 12686));
        setItemTier9(setupItem(new ItemStack(Material.GRAVEL), "raindropgravel9", "raindropgravelreturn9", "gravel9", 9, 12687));
    }
}
