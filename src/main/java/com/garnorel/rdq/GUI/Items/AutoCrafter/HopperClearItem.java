/*
 * Empties an auto-crafter when its clear button is clicked and resets its menu to the setup state.
 * The click pays out any banked custom money and Vault money to the player, then hands back stored
 * materials, dropping them at the crafter when the player's inventory is full. It then queues a
 * statistic increment, restores the 3x3 grid slots, empties the grid, and redraws the border panes
 * and set button. Finally it writes the emptied inventory and reset recipe data back to the
 * crafter record, and closes the crafter's window. The crafter record is looked up again from the
 * location at each step through Utils.getCrafterInventory.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RItem;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.SlotElement;
import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.inventory.event.UpdateReason;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.item.impl.controlitem.ControlItem;
import xyz.xenondevs.invui.window.Window;

public class HopperClearItem extends ControlItem<Gui> {

    /**
     * Crafter location, used both to look up the crafter record and as the drop point for items
     * that do not fit.
     */
    private final Location location;

    public HopperClearItem(Location location) {
        this.location = location;
    }

    @Override
    public ItemProvider getItemProvider(Gui gui) {
        return Utils.createItem(Material.BLACK_DYE, LanguageLoader.getTranslationMap().get("GUI.Items.HopperClearItem"), new ArrayList<>());
    }


    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // The player record is fetched before the crafter check and is used only for the raindrop
        // credit below.
        var rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
        if (Utils.getCrafterInventory(location) == null) return;
        // Banked custom money is credited as raindrops and then zeroed, so a second click pays
        // nothing more.
        if (RDQ.getInstance().getSettings().isCustomMoney() && Objects.requireNonNull(Utils.getCrafterInventory(location)).getBankCustom() > 0) {
            rPlayer.setRaindrops(rPlayer.getRaindrops() + Objects.requireNonNull(Utils.getCrafterInventory(location)).getBankCustom());
            Objects.requireNonNull(Utils.getCrafterInventory(location)).setBankCustom(0D);
        }
        if (Depends.isVault()) {
            // For example, a Vault bank of 250.0 is deposited as 250.0 and then set to 0.0.
            if (Objects.requireNonNull(Utils.getCrafterInventory(location)).getBankVault() > 0) {
                RDQ.getInstance().getSettings().getEconomy().depositPlayer(player, Objects.requireNonNull(Utils.getCrafterInventory(location)).getBankVault());
                Objects.requireNonNull(Utils.getCrafterInventory(location)).setBankVault(0D);
            }
        }
        // Stored materials are handed out before the list is cleared at the end. Entries that are
        // null or hold a blank serialized string are skipped.
        if (Objects.requireNonNull(Utils.getCrafterInventory(location)).getStoredMaterials() != null) {
            Objects.requireNonNull(Utils.getCrafterInventory(location)).getStoredMaterials().forEach(rItem -> {
                if (rItem != null && rItem.getSerializedItem() != null) {
                    if (!rItem.getSerializedItem().isBlank() && !rItem.getSerializedItem().isEmpty()) {
                        giveItemOrDrop(player, rItem);
                    }
                }
            });
        }
        // The statistic update runs as an async step on a shared chain named by the player's UUID,
        // and is counted against the material configured for "autocrafthopper".
        PluginManager.newSharedChain(player.getUniqueId().toString())
                .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.AUTOCRAFTERS_CLEARED.name(), RStat.AUTOCRAFTERS_CLEARED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), 1.0))
                .execute();

        // The crafter's saved grid is decoded into a VirtualInventory, so changes here must be
        // re-encoded and stored to persist.
        VirtualInventory vi = VirtualInventory.deserialize(Utils.decode(Objects.requireNonNull(Utils.getCrafterInventory(location)).getInventory()));
        //Here we're remove the barriers from the Gui, so the player can interact with the Inventory
        Gui gui = getGui();
        // Grid indices 0 to 8 map row by row onto GUI slots 12-14, 21-23 and 30-32. For example,
        // index 4 lands on slot 22. A slot is re-linked to the inventory only where it currently
        // holds a barrier. Each of the nine indices is expected to hold an item, because
        // requireNonNull throws on an empty one.
        if (Objects.requireNonNull(vi.getItem(0)).getType() == Material.BARRIER)
            gui.setSlotElement(12, new SlotElement.InventorySlotElement(vi, 0));
        if (Objects.requireNonNull(vi.getItem(1)).getType() == Material.BARRIER)
            gui.setSlotElement(13, new SlotElement.InventorySlotElement(vi, 1));
        if (Objects.requireNonNull(vi.getItem(2)).getType() == Material.BARRIER)
            gui.setSlotElement(14, new SlotElement.InventorySlotElement(vi, 2));
        if (Objects.requireNonNull(vi.getItem(3)).getType() == Material.BARRIER)
        gui.setSlotElement(21, new SlotElement.InventorySlotElement(vi, 3));
        if (Objects.requireNonNull(vi.getItem(4)).getType() == Material.BARRIER)
            gui.setSlotElement(22, new SlotElement.InventorySlotElement(vi, 4));
        if (Objects.requireNonNull(vi.getItem(5)).getType() == Material.BARRIER)
            gui.setSlotElement(23, new SlotElement.InventorySlotElement(vi, 5));
        if (Objects.requireNonNull(vi.getItem(6)).getType() == Material.BARRIER)
            gui.setSlotElement(30, new SlotElement.InventorySlotElement(vi, 6));
        if (Objects.requireNonNull(vi.getItem(7)).getType() == Material.BARRIER)
            gui.setSlotElement(31, new SlotElement.InventorySlotElement(vi, 7));
        if (Objects.requireNonNull(vi.getItem(8)).getType() == Material.BARRIER)
            gui.setSlotElement(32, new SlotElement.InventorySlotElement(vi, 8));

        // All nine grid slots are emptied with the SUPPRESSED update reason, so the change is made
        // without a normal inventory update.
        if (!vi.isEmpty()) {
            vi.setItem(UpdateReason.SUPPRESSED, 0, null);
            vi.setItem(UpdateReason.SUPPRESSED, 1, null);
            vi.setItem(UpdateReason.SUPPRESSED, 2, null);
            vi.setItem(UpdateReason.SUPPRESSED, 3, null);
            vi.setItem(UpdateReason.SUPPRESSED, 4, null);
            vi.setItem(UpdateReason.SUPPRESSED, 5, null);
            vi.setItem(UpdateReason.SUPPRESSED, 6, null);
            vi.setItem(UpdateReason.SUPPRESSED, 7, null);
            vi.setItem(UpdateReason.SUPPRESSED, 8, null);
        }


        //Here we're setting the black glass panes again
        gui.setItem(0, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        // Border slots get fresh filler panes, and slot 53 becomes the set button for this
        // crafter.
        gui.setItem(8, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(9, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(17, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(18, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(24, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(25, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(26, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(27, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(33, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(35, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(36, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(51, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(52, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
        gui.setItem(53, new HopperSetItem(location));


        //Here we're storing the serialized Inventory on the crafter
        Objects.requireNonNull(Utils.getCrafterInventory(location)).setInventory(Utils.encode(vi.serialize()));
        // The result is blanked and both material lists are cleared, after the stored materials
        // were already handed out above.
        Objects.requireNonNull(Utils.getCrafterInventory(location)).setResult("");
        Objects.requireNonNull(Utils.getCrafterInventory(location)).getRequiredMaterials().clear();
        Objects.requireNonNull(Utils.getCrafterInventory(location)).getStoredMaterials().clear();
        // Windows are refreshed before the crafter's window is fetched from the settings map by
        // location and closed.
        notifyWindows();
        Window window = RDQ.getInstance().getSettings().getAutoCrafterWindowMap().get(location);
        window.close();
    }

    /**
     * Rebuilds one stored item from its YAML text and gives it to the player. The loop runs once
     * per unit of the entry's amount, and each pass drops the item at the crafter's location when
     * the inventory has no empty slot.
     */
    private void giveItemOrDrop(Player player, @NotNull RItem rItem) {
        YamlConfiguration config = new YamlConfiguration();
        ItemStack item;
        String serialized = rItem.getSerializedItem().trim();
        //Too short to hold a serialized item
        if (serialized.length() < 5) {
            return;
        }
        try {
            config.loadFromString(rItem.getSerializedItem().trim());
            // The lookup key is "item" followed by the fifth character of the trimmed text. If the
            // YAML does not parse, the item is left null and the method returns after logging.
            item = config.getItemStack("item" + rItem.getSerializedItem().trim().charAt(4), null);
        } catch (InvalidConfigurationException e) {
            item = null;
            RDQ.getInstance().sendLoggerFinest(e.getMessage());
        }
        if (item == null) {
            RDQ.getInstance().sendLoggerFinest("Item not found! - 154");
            return;
        }
        //Barriers are never handed out
        if (item.getType().equals(Material.BARRIER)) return;
        for (int i = 0; i < rItem.getAmount(); i++) {
            // The free-slot check runs on every pass, so a partly filled inventory takes items
            // until it is full and the rest fall to the ground.
            if (player.getInventory().firstEmpty() == -1) {
                if (location.getWorld() == null) {
                    RDQ.getInstance().sendLoggerFine("World not found to drop items!");
                } else {
                    location.getWorld().dropItemNaturally(location, item);
                }
            } else {
                player.getInventory().addItem(item);
            }
        }
    }
}
