// Stand-in server part: BlockState snapshots of HostBlocks (Chest, Hopper, BrewingStand and CreatureSpawner kinds),
// whose getInventory is the block's live inventory.
package host;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.BrewingStand;
import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Hopper;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.Inventory;

/** A snapshot of a block's type and facing; update() writes it back. */
public class HostBlockState implements BlockState {
    protected final HostBlock block;
    private final Material originalType;
    private Material type;
    private BlockFace facing;

    /** @param block the block this is a snapshot of */
    public HostBlockState(HostBlock block) {
        this.block = block;
        this.originalType = block.getType();
        this.type = originalType;
        this.facing = block.getBlockData() instanceof Directional d ? d.getFacing() : null;
    }

    /** The state kind that fits the block's type. */
    static HostBlockState of(HostBlock block) {
        return switch (block.getType()) {
            case CHEST, TRAPPED_CHEST -> new ChestState(block);
            case HOPPER -> new HopperState(block);
            case BREWING_STAND -> new BrewingStandState(block);
            case SPAWNER -> new SpawnerState(block);
            case DISPENSER, DROPPER -> new ContainerState(block);
            // Furnaces, barrels, shulker boxes and other tile-entity blocks get a plain state
            // here, while Bukkit gives them their own kinds, such as Furnace.
            default -> new HostBlockState(block);
        };
    }

    @Override
    public Block getBlock() {
        return block;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
    }

    @Override
    public BlockData getBlockData() {
        return HostBlockData.of(type, facing);
    }

    @Override
    public void setBlockData(BlockData data) {
        type = data.getMaterial();
        facing = data instanceof Directional d ? d.getFacing() : null;
    }

    @Override
    public Location getLocation() {
        return block.getLocation();
    }

    @Override
    public World getWorld() {
        return block.getWorld();
    }

    @Override
    public int getX() {
        return block.getX();
    }

    @Override
    public int getY() {
        return block.getY();
    }

    @Override
    public int getZ() {
        return block.getZ();
    }

    @Override
    public boolean update() {
        return update(false);
    }

    /** Writes type and facing to the block; without force, fails when the block's type changed meanwhile. */
    @Override
    public boolean update(boolean force) {
        // This checks against the type the block had when the snapshot was taken. Bukkit instead
        // checks against the state's current type, so after setType a non-forced update fails
        // there but succeeds here.
        if (!force && block.getType() != originalType) {
            return false;
        }
        block.setType(type);
        HostWorld world = (HostWorld) block.getWorld();
        world.setFacingAt(block.getX(), block.getY(), block.getZ(), facing);
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + type + " at " + block.getX() + "," + block.getY() + "," + block.getZ() + "}";
    }

    /** A container block: its inventory is the live block inventory. */
    public static class ContainerState extends HostBlockState implements Container {
        private final HostInventory snapshot;

        ContainerState(HostBlock block) {
            super(block);
            HostInventory live = block.getInventory();
            snapshot = new HostInventory(null, live.getType(), live.getSize(), live.getTitle());
            snapshot.setContents(live.getContents());
        }

        @Override
        public Inventory getInventory() {
            HostInventory live = block.getInventory();
            return live == null ? getSnapshotInventory() : live;
        }

        @Override
        public Inventory getSnapshotInventory() {
            return snapshot;
        }
    }

    /** A chest. */
    public static class ChestState extends ContainerState implements Chest {
        ChestState(HostBlock block) {
            super(block);
        }

        @Override
        public Inventory getBlockInventory() {
            return getInventory();
        }
    }

    /** A hopper. */
    public static class HopperState extends ContainerState implements Hopper {
        HopperState(HostBlock block) {
            super(block);
        }
    }

    /** A brewing stand. */
    public static class BrewingStandState extends ContainerState implements BrewingStand {
        BrewingStandState(HostBlock block) {
            super(block);
        }

        @Override
        public BrewerInventory getInventory() {
            return (BrewerInventory) block.getInventory();
        }
    }

    /** A mob spawner. */
    public static class SpawnerState extends HostBlockState implements CreatureSpawner {
        SpawnerState(HostBlock block) {
            super(block);
        }
    }
}
