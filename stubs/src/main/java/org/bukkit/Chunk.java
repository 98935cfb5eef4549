// Stand-in for the Bukkit API (org.bukkit.Chunk): a 16x16 column of a world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface Chunk {
    int getX();

    int getZ();

    World getWorld();

    /** The block at chunk-local x and z (0..15) and world y. */
    Block getBlock(int x, int y, int z);

    Entity[] getEntities();

    boolean isLoaded();
}
