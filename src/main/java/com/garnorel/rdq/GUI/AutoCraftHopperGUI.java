/*
 * Opens the inventory window of the auto crafter at a block location, choosing one of three
 * layouts. The crafter's stored inventory is decoded and deserialized into a VirtualInventory,
 * whose slots 0 to 8 form a 3x3 grid. With no required materials, the owner gets live grid slots
 * and a HopperSetItem. Otherwise the grid is shown as display items surrounded by control items,
 * and the owner's layout has more controls than the non-owner's. Closing the window can hand the
 * grid items back, and the opened window is recorded under its location in the settings' auto
 * crafter window map.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperBankInfo;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperClearItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperCloseItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperCraftCostItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperCraftCountItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperCustomNameItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperDepositItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperResultItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperSetItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperStorageItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperToggleItem;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperTrustParty;
import com.garnorel.rdq.GUI.Items.AutoCrafter.HopperWithdrawItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.SlotElement;
import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class AutoCraftHopperGUI {
    /**
     * deposit, withdraw, action and clickType are not read here. They are only passed on to the
     * deposit and withdraw items.
     */
    public void createAutoCraftGUI(@NotNull Player player, boolean owner, Location location, String deposit, String withdraw, boolean action, ClickType clickType) {
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE));
        RAutoCraftInventory rAutoCraftInventory = Utils.getCrafterInventory(location);
        // With no crafter at the location, the failure is logged and no window is built.
        if (rAutoCraftInventory == null) {
            RDQ.getInstance().sendLoggerFinest("Failed to find auto crafter..." + location.toString());
            return;
        }
        // UUID.fromString throws IllegalArgumentException if the stored uuid text is not a valid
        // UUID.
        UUID uuid = UUID.fromString(rAutoCraftInventory.getUuid());
        // The same vi instance backs the grid slots below and is read again by the close handler.
        VirtualInventory vi = VirtualInventory.deserialize(Utils.decode(rAutoCraftInventory.getInventory()));


        // Without required materials the owner gets editable slots to set the recipe; otherwise the slots are display only.
        Gui gui;
        // InventorySlotElement binds each grid slot to a vi index. Items the owner places or
        // removes change vi directly, and the close handler later returns those items.
        if (rAutoCraftInventory.getRequiredMaterials().isEmpty() && owner) {
            gui = Gui.normal()
                    .setStructure(
                            "# # # # # # # # #",
                            "# # # A B C # # #",
                            "# # # D E F # # #",
                            "# # # G H I # # #",
                            "# # # # # # # # #",
                            "# # # # Y # # # L")
                    .addIngredient('#', border)
                    .addIngredient('A', new SlotElement.InventorySlotElement(vi, 0))
                    .addIngredient('B', new SlotElement.InventorySlotElement(vi, 1))
                    .addIngredient('C', new SlotElement.InventorySlotElement(vi, 2))
                    .addIngredient('D', new SlotElement.InventorySlotElement(vi, 3))
                    .addIngredient('E', new SlotElement.InventorySlotElement(vi, 4))
                    .addIngredient('F', new SlotElement.InventorySlotElement(vi, 5))
                    .addIngredient('G', new SlotElement.InventorySlotElement(vi, 6))
                    .addIngredient('H', new SlotElement.InventorySlotElement(vi, 7))
                    .addIngredient('I', new SlotElement.InventorySlotElement(vi, 8))
                    .addIngredient('L', new HopperSetItem(location))
                    .addIngredient('Y', new HopperCloseItem())
                    .build();
        } else {
            // In both display layouts, empty vi slots are replaced by AIR stacks so that every
            // grid letter has an ingredient. The owner layout additionally places the
            // HopperTrustParty, HopperToggleItem, HopperClearItem and HopperWithdrawItem controls.
            if (owner) {
                gui = Gui.normal()
                        .setStructure(
                                "P # # # # # # # Q",
                                "T # # A B C # # #",
                                "M # # D E F # Z J",
                                "N # # G H I # # K",
                                "O # # # # # # # #",
                                "# # # # Y # V X #")
                        .addIngredient('#', border)
                        .addIngredient('A', Objects.requireNonNullElse(vi.getItem(0), new ItemStack(Material.AIR)))
                        .addIngredient('B', Objects.requireNonNullElse(vi.getItem(1), new ItemStack(Material.AIR)))
                        .addIngredient('C', Objects.requireNonNullElse(vi.getItem(2), new ItemStack(Material.AIR)))
                        .addIngredient('D', Objects.requireNonNullElse(vi.getItem(3), new ItemStack(Material.AIR)))
                        .addIngredient('E', Objects.requireNonNullElse(vi.getItem(4), new ItemStack(Material.AIR)))
                        .addIngredient('F', Objects.requireNonNullElse(vi.getItem(5), new ItemStack(Material.AIR)))
                        .addIngredient('G', Objects.requireNonNullElse(vi.getItem(6), new ItemStack(Material.AIR)))
                        .addIngredient('H', Objects.requireNonNullElse(vi.getItem(7), new ItemStack(Material.AIR)))
                        .addIngredient('I', Objects.requireNonNullElse(vi.getItem(8), new ItemStack(Material.AIR)))
                        .addIngredient('J', new HopperStorageItem(rAutoCraftInventory.getStoredMaterials()))
                        .addIngredient('K', new HopperClearItem(location))
                        .addIngredient('M', new HopperBankInfo(uuid))
                        .addIngredient('N', new HopperDepositItem(player, uuid, deposit, action, clickType))
                        .addIngredient('O', new HopperWithdrawItem(player, uuid, withdraw, action, clickType))
                        .addIngredient('P', new HopperCraftCostItem())
                        .addIngredient('Q', new HopperTrustParty(uuid))
                        .addIngredient('T', new HopperToggleItem(uuid))
                        .addIngredient('V', new HopperCustomNameItem(uuid))
                        .addIngredient('X', new HopperCraftCountItem(rAutoCraftInventory.getAmount()))
                        .addIngredient('Y', new HopperCloseItem())
                        .addIngredient('Z', new HopperResultItem(uuid))
                        .build();
            } else {
                // The non-owner layout keeps the deposit, bank info, storage, result, cost, name
                // and count items but has no withdraw, clear or trust-party slot.
                gui = Gui.normal()
                        .setStructure(
                                "P # # # # # # # #",
                                "# # # A B C # # #",
                                "M # # D E F # Z J",
                                "N # # G H I # # #",
                                "# # # # # # # # #",
                                "# # # # Y # V X #")
                        .addIngredient('#', border)
                        .addIngredient('A', Objects.requireNonNullElse(vi.getItem(0), new ItemStack(Material.AIR)))
                        .addIngredient('B', Objects.requireNonNullElse(vi.getItem(1), new ItemStack(Material.AIR)))
                        .addIngredient('C', Objects.requireNonNullElse(vi.getItem(2), new ItemStack(Material.AIR)))
                        .addIngredient('D', Objects.requireNonNullElse(vi.getItem(3), new ItemStack(Material.AIR)))
                        .addIngredient('E', Objects.requireNonNullElse(vi.getItem(4), new ItemStack(Material.AIR)))
                        .addIngredient('F', Objects.requireNonNullElse(vi.getItem(5), new ItemStack(Material.AIR)))
                        .addIngredient('G', Objects.requireNonNullElse(vi.getItem(6), new ItemStack(Material.AIR)))
                        .addIngredient('H', Objects.requireNonNullElse(vi.getItem(7), new ItemStack(Material.AIR)))
                        .addIngredient('I', Objects.requireNonNullElse(vi.getItem(8), new ItemStack(Material.AIR)))

                        .addIngredient('J', new HopperStorageItem(rAutoCraftInventory.getStoredMaterials()))
                        .addIngredient('M', new HopperBankInfo(uuid))
                        .addIngredient('N', new HopperDepositItem(player, uuid, deposit, action, clickType))
                        .addIngredient('P', new HopperCraftCostItem())
                        .addIngredient('T', new HopperToggleItem(uuid))
                        .addIngredient('V', new HopperCustomNameItem(uuid))
                        .addIngredient('X', new HopperCraftCountItem(rAutoCraftInventory.getAmount()))
                        .addIngredient('Y', new HopperCloseItem())
                        .addIngredient('Z', new HopperResultItem(uuid))
                        .build();
            }
        }

        String mech = RDQ.getInstance().getSettings().getPassivesMap().get("mechanization").getTitle();
        // Colors are stripped before measuring, so formatting codes do not count toward the
        // five-character limit.
        mech = Utils.stripColors(mech);
        // Shorten the passive title for the window title
        if (mech.length() > 5) {
            // Example: a stripped title of "Mechanization" becomes "Mecha".
            mech = mech.substring(0, 5);
        }

        String title;
        // A null or blank custom name falls back to the crafter's X, Y and Z coordinates in square
        // brackets.
        if (rAutoCraftInventory.getCustomName() == null || rAutoCraftInventory.getCustomName().isBlank()) {
            title = "["+rAutoCraftInventory.getRLocation().getX()+", " + rAutoCraftInventory.getRLocation().getY() + ", " + rAutoCraftInventory.getRLocation().getZ() + "]";
        } else {
            // A non-blank custom name is written to the log at warning level each time the window
            // opens.
            RDQ.getInstance().sendLoggerWarning(rAutoCraftInventory.getCustomName());
            title = rAutoCraftInventory.getCustomName();
        }

        Window window = Window.single()
                .setViewer(player)
                .setTitle(mech + " - " + title)
                .setGui(gui)
                .addCloseHandler(() -> {
                    // The crafter is fetched again at close time. If it no longer exists at this
                    // location, nothing is handed back.
                    if(Utils.getCrafterInventory(location) == null) {return;}
                    // Items are handed back only while the crafter's result is blank. Once a
                    // result is set, the grid contents stay in vi.
                    if(!Objects.requireNonNull(Utils.getCrafterInventory(location)).getResult().isBlank()) {return;}
                    NamespacedKey key = new NamespacedKey(RDQ.getInstance(), "raindropquests");
                    // The bounds 0 to 8 inclusive cover exactly the nine grid slots.
                    for (int i = 0; i <= 8; i++) {
                        ItemStack item = vi.getItem(i);
                        // If the item is not barrier or null, give it to the player's inventory.
                        if (item != null && !Objects.requireNonNull(item).getType().equals(Material.BARRIER)){
                            // Strip the plugin's key before handing the item back.
                            if (Objects.requireNonNull(item).hasItemMeta() && Objects.requireNonNull(item).getItemMeta().getPersistentDataContainer().has(key)){
                                ItemMeta meta = item.getItemMeta();
                                meta.getPersistentDataContainer().remove(key);
                                item.setItemMeta(meta);
                            }
                            // Bukkit's addItem returns the stacks that did not fit. That return
                            // value is not used here.
                            player.getInventory().addItem(Objects.requireNonNull(item));
                        }
                    }
                })
                .build();

        window.open();
        // The window is stored after it opens. Map.put replaces any window already recorded for
        // the same location.
        RDQ.getInstance().getSettings().getAutoCrafterWindowMap().put(location, window);
    }
}
