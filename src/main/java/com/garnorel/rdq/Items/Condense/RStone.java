/*
 * Defines nine condensed stone tiers. The constructor runs prepareItems, which builds every tier
 * from a separate stone stack through setupItem and stores it with the setter whose number matches
 * the tier argument.
 */
package com.garnorel.rdq.Items.Condense;

import com.garnorel.rdq.Items.RCondenseItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class RStone extends RCondenseItem{
    public RStone() {
        prepareItems();
    }

    /**
     * The keys are raindropstoneN, raindropstonereturnN and stoneN, and the number is 12704 + N;
     * for tier 4 that gives raindropstone4, raindropstonereturn4, stone4, 4 and 12708.
     */
    protected void prepareItems() {
        setItemTier1(setupItem(new ItemStack(Material.STONE), "raindropstone1", "raindropstonereturn1", "stone1", 1, 12705));
        setItemTier2(setupItem(new ItemStack(Material.STONE), "raindropstone2", "raindropstonereturn2", "stone2", 2, 12706));
        setItemTier3(setupItem(new ItemStack(Material.STONE), "raindropstone3", "raindropstonereturn3", "stone3", 3, 12707));
        setItemTier4(setupItem(new ItemStack(Material.STONE), "raindropstone4", "raindropstonereturn4", "stone4", 4, 12708));
        setItemTier5(setupItem(new ItemStack(Material.STONE), "raindropstone5", "raindropstonereturn5", "stone5", 5, 12709));
        setItemTier6(setupItem(new ItemStack(Material.STONE), "raindropstone6", "raindropstonereturn6", "stone6", 6, 12710));
        setItemTier7(setupItem(new ItemStack(Material.STONE), "raindropstone7", "raindropstonereturn7", "stone7", 7, 12711));
        setItemTier8(setupItem(new ItemStack(Material.STONE), "raindropstone8", "raindropstonereturn8", "stone8", 8, 12712));
        setItemTier9(setupItem(new ItemStack(Material.STONE), "raindropstone9", "raindropstonereturn9", "stone9", 9, 12713));
    }
}
