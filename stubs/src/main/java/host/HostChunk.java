// Stand-in server part: a Chunk view (16x16 columns) of a HostWorld; always loaded.
package host;

import java.util.Objects;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/** A chunk of a HostWorld. */
public class HostChunk implements Chunk {
    private final HostWorld world;
    private final int x;
    private final int z;

    /**
     * @param world the world
     * @param x     the chunk x (block x / 16)
     * @param z     the chunk z (block z / 16)
     */
    public HostChunk(HostWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Block getBlock(int bx, int by, int bz) {
        return world.getBlockAt((x << 4) + bx, by, (z << 4) + bz);
    }

    @Override
    public Entity[] getEntities() {
        return world.getEntities().stream().filter(e -> {
            Location l = e.getLocation();
            return l.getBlockX() >> 4 == x && l.getBlockZ() >> 4 == z;
        }).toArray(Entity[]::new);
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HostChunk c && c.world == world && c.x == x && c.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, z);
    }

    @Override
    public String toString() {
        return "HostChunk{" + world.getName() + "," + x + "," + z + "}";
    }
}
