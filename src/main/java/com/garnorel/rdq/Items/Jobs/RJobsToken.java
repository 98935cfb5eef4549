/*
 * Builds job token items from entries in the settings' item info map, taking each stack's
 * material, name and lore from its entry. The target recorded is either a lowercased job name or
 * "all". Each constructor calls createItem with the "jobs" type; the constructors that take a
 * player pass it on, and the others pass null.
 */
package com.garnorel.rdq.Items.Jobs;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.ItemInfo;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class RJobsToken extends RItemStack{
    public RJobsToken(){
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken");
        createItem(new ItemStack(Material.valueOf(itemInfo.material())), "all", "jobs", null, itemInfo.name(), itemInfo.lore());
    }
    /**
     * Returns early, before createItem runs, when job is null, blank or has no entry in the item
     * info map. Only the last case logs a warning, naming the lowercased job.
     */
    public RJobsToken(String job) {
        if(job == null) return;
        if(job.isBlank()) return;
        if(RDQ.getInstance().getSettings().getItemInfoMap().get(job.toLowerCase()) == null) {
            RDQ.getInstance().sendLoggerWarning("Failed to find job in items file: " + job.toLowerCase());
            return;
        }
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get(job.toLowerCase());
        // Material.valueOf throws IllegalArgumentException unless the entry's material is an exact
        // enum constant name.
        createItem(new ItemStack(Material.valueOf(itemInfo.material())), job.toLowerCase(), "jobs", null, itemInfo.name(), itemInfo.lore());
    }
    public RJobsToken(@NotNull OfflinePlayer player) {
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken");
        createItem(new ItemStack(Material.valueOf(itemInfo.material())), "all", "jobs", player, itemInfo.name(), itemInfo.lore());
    }
    public RJobsToken(@NotNull String job, @NotNull OfflinePlayer player) {
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get(job.toLowerCase());
        createItem(new ItemStack(Material.valueOf(itemInfo.material())), job.toLowerCase(), "jobs", player, itemInfo.name(), itemInfo.lore());
    }
}
