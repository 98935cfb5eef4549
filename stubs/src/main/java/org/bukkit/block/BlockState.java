// Stand-in for the Bukkit API (org.bukkit.block.BlockState): a snapshot of a block, written back by update().
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface BlockState {
    Block getBlock();

    Material getType();

    void setType(Material type);

    BlockData getBlockData();

    void setBlockData(BlockData data);

    Location getLocation();

    World getWorld();

    int getX();

    int getY();

    int getZ();

    boolean update();

    boolean update(boolean force);
}
