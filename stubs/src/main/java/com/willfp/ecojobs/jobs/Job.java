// Stand-in for the EcoJobs API (com.willfp.ecojobs.jobs.Job): a job with id, name and icon.
package com.willfp.ecojobs.jobs;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** An EcoJobs job. */
public class Job {
    private final String id;
    private final String name;
    private final Material icon;

    public Job(String id, String name, Material icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The job's icon as shown to a player. */
    public ItemStack getIcon(Player player) {
        return new ItemStack(icon);
    }
}
