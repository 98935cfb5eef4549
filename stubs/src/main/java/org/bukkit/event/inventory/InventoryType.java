// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryType): kinds of inventory with default size and title.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"),
    DISPENSER(9, "Dispenser"),
    DROPPER(9, "Dropper"),
    FURNACE(3, "Furnace"),
    WORKBENCH(10, "Crafting"),
    CRAFTING(5, "Crafting", false),
    BREWING(5, "Brewing"),
    PLAYER(41, "Player"),
    ENDER_CHEST(27, "Ender Chest"),
    ANVIL(3, "Repairing"),
    HOPPER(5, "Item Hopper"),
    /**
     * Only some of Bukkit's inventory types are listed; others, such as ENCHANTING or SHULKER_BOX,
     * are absent in this stub.
     */
    BARREL(27, "Barrel");

    private final int size;
    private final String title;
    private final boolean creatable;

    InventoryType(int defaultSize, String defaultTitle) {
        this(defaultSize, defaultTitle, true);
    }

    InventoryType(int defaultSize, String defaultTitle, boolean creatable) {
        this.size = defaultSize;
        this.title = defaultTitle;
        this.creatable = creatable;
    }

    public int getDefaultSize() {
        return size;
    }

    public String getDefaultTitle() {
        return title;
    }

    public boolean isCreatable() {
        return creatable;
    }

    /** The kind of a slot in an inventory view. */
    public enum SlotType {
        RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL
    }
}
