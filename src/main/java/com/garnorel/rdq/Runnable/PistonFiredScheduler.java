/*
 * Moves the stored location of each plugin block that a piston pushed by one block in the push
 * direction. Every registered block is compared by coordinates with each block the piston moved.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Core.RLocation;
import com.garnorel.rdq.RDQ;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PistonFiredScheduler extends BukkitRunnable {

    private final BlockPistonExtendEvent event;

    public PistonFiredScheduler(BlockPistonExtendEvent event) {
        this.event = event;
    }

    @Override
    public void run() {

        BlockFace face = event.getDirection();
        RDQ.getInstance().getSettings().getBlocks().forEach((uid, value) -> {
            RLocation rLocation = value.getRLocation();
            for (Block block : event.getBlocks()) {
                if (block.getX() == rLocation.getX() && block.getY() == rLocation.getY() && block.getZ() == rLocation.getZ()) {
                    // Face offsets are -1, 0 or 1 on each axis; an eastward push adds 1 to x,
                    // moving a block at x 10 to x 11.
                    rLocation.setX(rLocation.getX() + face.getModX());
                    rLocation.setY(rLocation.getY() + face.getModY());
                    rLocation.setZ(rLocation.getZ() + face.getModZ());
                    RDQ.getInstance().sendLoggerFinest(
                            "RDQ block updated at " + rLocation
                    );
                    // Stops at the first match, so each stored block moves at most one step per
                    // push.
                    break;
                }
            }
        });
    }
}
