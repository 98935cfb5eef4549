// Stand-in for the Bukkit API (org.bukkit.block.data.BlockData): the data of a block (its material and properties).
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData extends Cloneable {
    Material getMaterial();

    BlockData clone();
}
