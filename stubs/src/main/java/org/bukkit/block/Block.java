// Stand-in for the Bukkit API (org.bukkit.block.Block): one block position of a world.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();

    void setType(Material type);

    BlockData getBlockData();

    void setBlockData(BlockData data);

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    World getWorld();

    Chunk getChunk();

    /** A snapshot of this block's state (a Chest, Hopper, ... for container blocks). */
    BlockState getState();

    Block getRelative(BlockFace face);

    Block getRelative(int modX, int modY, int modZ);

    boolean isEmpty();
}
