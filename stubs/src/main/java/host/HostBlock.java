// Stand-in server part: a Block handle (world and position) reading and writing the HostWorld's block storage.
package host;

import java.util.Objects;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;

/** A block position of a HostWorld. */
public class HostBlock implements Block {
    private final HostWorld world;
    private final int x;
    private final int y;
    private final int z;

    /**
     * @param world the world
     * @param x     block x
     * @param y     block y
     * @param z     block z
     */
    public HostBlock(HostWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return world.typeAt(x, y, z);
    }

    @Override
    public void setType(Material type) {
        world.setTypeAt(x, y, z, type);
    }

    @Override
    public BlockData getBlockData() {
        return HostBlockData.of(getType(), world.facingAt(x, y, z));
    }

    @Override
    public void setBlockData(BlockData data) {
        // Only the material and, for Directional data, the facing are stored, with no physics
        // update; Bukkit keeps the whole block data and applies physics by default.
        world.setTypeAt(x, y, z, data.getMaterial());
        if (data instanceof Directional d) {
            world.setFacingAt(x, y, z, d.getFacing());
        }
    }

    /** The live inventory of this container block, or null. */
    public HostInventory getInventory() {
        return world.inventoryAt(x, y, z);
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Chunk getChunk() {
        return world.getChunkAt(this);
    }

    @Override
    public BlockState getState() {
        return HostBlockState.of(this);
    }

    @Override
    public Block getRelative(BlockFace face) {
        return getRelative(face.getModX(), face.getModY(), face.getModZ());
    }

    @Override
    public Block getRelative(int modX, int modY, int modZ) {
        return world.getBlockAt(x + modX, y + modY, z + modZ);
    }

    @Override
    public boolean isEmpty() {
        return getType().isAir();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HostBlock b && b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }

    @Override
    public String toString() {
        return "HostBlock{" + world.getName() + "," + x + "," + y + "," + z + ",type=" + getType() + "}";
    }
}
