// Stand-in for the Jobs Reborn API (com.gamingmesh.jobs.container.Job): a job with its name, display name, level cap and GUI item.
package com.gamingmesh.jobs.container;

import org.bukkit.inventory.ItemStack;

/** A job. */
public class Job {
    private final String name;
    private final String displayName;
    private final int maxLevel;
    private final ItemStack guiItem;

    public Job(String name, String displayName, int maxLevel, ItemStack guiItem) {
        this.name = name;
        this.displayName = displayName;
        this.maxLevel = maxLevel;
        this.guiItem = guiItem;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public ItemStack getGuiItem() {
        return guiItem;
    }
}
