// Stand-in for the Bukkit API (org.bukkit.event.block.BlockPistonExtendEvent): a piston pushes blocks.
package org.bukkit.event.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.HandlerList;

public class BlockPistonExtendEvent extends BlockPistonEvent {
    private static final HandlerList HANDLERS = new HandlerList();
    private final List<Block> blocks;

    public BlockPistonExtendEvent(Block block, List<Block> blocks, BlockFace direction) {
        super(block, direction);
        this.blocks = new ArrayList<>(blocks);
    }

    /** The blocks that will be pushed. */
    public List<Block> getBlocks() {
        return Collections.unmodifiableList(blocks);
    }

    public int getLength() {
        return blocks.size();
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
