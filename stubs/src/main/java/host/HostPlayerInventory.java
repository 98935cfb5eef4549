// Stand-in server part: a player's inventory: slots 0-8 hotbar, 9-35 main, 36-39 boots/leggings/chestplate/helmet, 40 off hand.
package host;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** The 41-slot inventory of a HostPlayer, with the held hotbar slot. */
public class HostPlayerInventory extends HostInventory implements PlayerInventory {
    private static final int BOOTS = 36;
    private static final int LEGS = 37;
    private static final int CHEST = 38;
    private static final int HEAD = 39;
    private static final int OFF_HAND = 40;
    private int heldSlot;

    /** @param owner the player owning (holding) this inventory */
    public HostPlayerInventory(HumanEntity owner) {
        super(owner, InventoryType.PLAYER, 41, "Player");
    }

    @Override
    protected int storageSize() {
        return 36;
    }

    @Override
    public HumanEntity getHolder() {
        return (HumanEntity) super.getHolder();
    }

    @Override
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {getItem(BOOTS), getItem(LEGS), getItem(CHEST), getItem(HEAD)};
    }

    @Override
    public void setArmorContents(ItemStack[] armor) {
        if (armor.length > 4) {
            throw new IllegalArgumentException("Invalid armor size (" + armor.length + "); expected 4 or less");
        }
        for (int i = 0; i < 4; i++) {
            setItem(BOOTS + i, i < armor.length ? armor[i] : null);
        }
    }

    @Override
    public ItemStack getHelmet() {
        return getItem(HEAD);
    }

    @Override
    public void setHelmet(ItemStack item) {
        setItem(HEAD, item);
    }

    @Override
    public ItemStack getChestplate() {
        return getItem(CHEST);
    }

    @Override
    public void setChestplate(ItemStack item) {
        setItem(CHEST, item);
    }

    @Override
    public ItemStack getLeggings() {
        return getItem(LEGS);
    }

    @Override
    public void setLeggings(ItemStack item) {
        setItem(LEGS, item);
    }

    @Override
    public ItemStack getBoots() {
        return getItem(BOOTS);
    }

    @Override
    public void setBoots(ItemStack item) {
        setItem(BOOTS, item);
    }

    /** The held stack (live), or a new AIR stack when the slot is empty. */
    @Override
    public ItemStack getItemInMainHand() {
        ItemStack s = getItem(heldSlot);
        return s == null ? new ItemStack(Material.AIR) : s;
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        ItemStack s = getItem(OFF_HAND);
        return s == null ? new ItemStack(Material.AIR) : s;
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        setItem(OFF_HAND, item);
    }

    private int slotOf(EquipmentSlot slot) {
        return switch (slot) {
            case HAND -> heldSlot;
            case OFF_HAND -> OFF_HAND;
            case FEET -> BOOTS;
            case LEGS -> LEGS;
            case CHEST -> CHEST;
            case HEAD -> HEAD;
        };
    }

    @Override
    public ItemStack getItem(EquipmentSlot slot) {
        ItemStack s = getItem(slotOf(slot));
        return s == null ? new ItemStack(Material.AIR) : s;
    }

    @Override
    public void setItem(EquipmentSlot slot, ItemStack item) {
        setItem(slotOf(slot), item);
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        // Only the index is stored here, while CraftBukkit also sends the new held slot to the
        // player's client.
        heldSlot = slot;
    }
}
