// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.inventory.VirtualInventoryManager): creates virtual inventories.
package xyz.xenondevs.invui.inventory;

import java.util.UUID;

public class VirtualInventoryManager {
    private static final VirtualInventoryManager INSTANCE = new VirtualInventoryManager();

    public static VirtualInventoryManager getInstance() {
        return INSTANCE;
    }

    /** A new empty inventory of that size under that UUID. */
    public VirtualInventory createNew(UUID uuid, int size) {
        return new VirtualInventory(uuid, size);
    }
}
