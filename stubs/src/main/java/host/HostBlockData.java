// Stand-in server part: BlockData of a material, Directional (with a facing) for the blocks that face a way.
package host;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;

/** Block data of the stand-in server. */
public class HostBlockData implements BlockData {
    private static final Set<BlockFace> HORIZONTAL = EnumSet.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST);
    private static final Set<BlockFace> ALL = EnumSet.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST,
            BlockFace.UP, BlockFace.DOWN);
    private static final Set<BlockFace> HOPPER = EnumSet.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST,
            BlockFace.DOWN);

    private final Material material;

    /** @param material the block material */
    public HostBlockData(Material material) {
        this.material = material;
    }

    /** The faces a material may face, or null when it is not directional. */
    static Set<BlockFace> facesOf(Material m) {
        return switch (m) {
            case CHEST, TRAPPED_CHEST, ENDER_CHEST, FURNACE, BLAST_FURNACE, CARVED_PUMPKIN, JACK_O_LANTERN -> HORIZONTAL;
            case HOPPER -> HOPPER;
            case DISPENSER, DROPPER, OBSERVER, PISTON, STICKY_PISTON -> ALL;
            default -> null;
        };
    }

    /** The facing a newly set block of this material has (DOWN for hoppers, NORTH otherwise), or null. */
    static BlockFace defaultFacing(Material m) {
        Set<BlockFace> faces = facesOf(m);
        return faces == null ? null : m == Material.HOPPER ? BlockFace.DOWN : BlockFace.NORTH;
    }

    /** Data for a material, Directional when the material faces a way. */
    public static HostBlockData of(Material material, BlockFace facing) {
        Set<BlockFace> faces = facesOf(material);
        if (faces == null) {
            return new HostBlockData(material);
        }
        return new Facing(material, facing == null ? defaultFacing(material) : facing, faces);
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public HostBlockData clone() {
        try {
            return (HostBlockData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return material.getKey().toString();
    }

    /** Data of a block that faces a way. */
    public static class Facing extends HostBlockData implements Directional {
        private BlockFace facing;
        private final Set<BlockFace> faces;

        Facing(Material material, BlockFace facing, Set<BlockFace> faces) {
            super(material);
            this.facing = facing;
            this.faces = faces;
        }

        @Override
        public BlockFace getFacing() {
            return facing;
        }

        @Override
        public void setFacing(BlockFace facing) {
            if (!faces.contains(facing)) {
                throw new IllegalArgumentException("Invalid face " + facing + " for " + getMaterial());
            }
            this.facing = facing;
        }

        @Override
        public Set<BlockFace> getFaces() {
            return EnumSet.copyOf(faces);
        }

        @Override
        public String toString() {
            return super.toString() + "[facing=" + facing.name().toLowerCase() + "]";
        }
    }
}
