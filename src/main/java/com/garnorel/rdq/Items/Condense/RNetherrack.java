/*
 * Defines nine condensed netherrack tiers. On construction prepareItems runs once, building every
 * tier from a fresh netherrack stack through setupItem and assigning it with the setter for that
 * tier, so all nine slots are filled when the constructor returns.
 */
package com.garnorel.rdq.Items.Condense;

import com.garnorel.rdq.Items.RCondenseItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class RNetherrack extends RCondenseItem {
    public RNetherrack() {
        prepareItems();
    }

    /**
     * Keys are raindropnetherrackN, raindropnetherrackreturnN and netherrackN, with the number
     * 12687 + N; worked through for tier 5 that is raindropnetherrack5, raindropnetherrackreturn5,
     * netherrack5, 5 and 12692.
     */
    protected void prepareItems() {
        setItemTier1(setupItem(new ItemStack(Material.NETHERRACK), "raindropnetherrack1", "raindropnetherrackreturn1", "netherrack1", 1, 12688));
        setItemTier2(setupItem(new ItemStack(Material.NETHERRACK), "raindropnetherrack2", "raindropnetherrackreturn2", "netherrack2", 2, 12689));
        setItemTier3(setupItem(new ItemStack(Material.NETHERRACK), "raindropnetherrack3", "raindropnetherrackreturn3", "netherrack3", 3, 12690));
        setItemTier4(setupItem(new ItemStack(Material.NETHERRACK), "raindropnetherrack4", "raindropnetherrackreturn4", "netherrack4", 4, 12691));
        setItemTier5(setupItem(new ItemStack(Material.NETHERRACK), "raindropnetherrack5", "raindropnetherrackreturn5", "netherrack5", 5, 12692));
        setItemTier6(setupItem(new ItemStack(Material.NETHERRACK), "raindropnetherrack6", "raindropnetherrackreturn6", "netherrack6", 6, 12693));
        setItemTier7(setupItem(new ItemStack(Material.NETHERRACK), "raindropnetherrack7", "raindropnetherrackreturn7", "netherrack7", 7, 12694));
        setItemTier8(setupItem(new ItemStack(Material.NETHERRACK), "raindropnetherrack8", "raindropnetherrackreturn8", "netherrack8", 8, 12695));
        setItemTier9(setupItem(new ItemStack(Material.NETHERRACK), "raindropnetherrack9", "raindropnetherrackreturn9", "netherrack9", 9, 12696));
    }
}
