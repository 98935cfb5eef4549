/*
 * Routes inventory events into the bounty GUI and into background item-transfer tasks. When the
 * clicker has a bounty window open for a target that has a bounty, clicking an item in their own
 * inventory moves it into that bounty. When a hopper or chest has room for an incoming item, the
 * item is removed from the event and a clone is passed to AutoCrafterTask or QStorageTask. Those
 * tasks run on an async chain named by the destination's location.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.GUI.BountyPlayerGUI;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.Runnable.AutoCrafterTask;
import com.garnorel.rdq.Runnable.QStorageTask;
import com.garnorel.rdq.Settings.Utils;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.window.Window;

public class InventoryEvents implements Listener {

    @EventHandler
    public void onClick(@NotNull InventoryClickEvent event) {
        // The window and target maps are both keyed by the clicker's UUID, and both entries must
        // be non-null before anything happens.
        if (BountyPlayerGUI.windows.containsKey(event.getWhoClicked().getUniqueId())) {

            Window window = BountyPlayerGUI.windows.get(event.getWhoClicked().getUniqueId());
            String target = BountyPlayerGUI.target.get(event.getWhoClicked().getUniqueId());

            if (window != null && target != null) {
                // A blank target means no bounty is selected, so the click behaves normally.
                if (target.isBlank()) {
                    return;
                }

                if (Utils.getBounty(target) == null) {
                    return;
                }

                // The click is cancelled and the slot set to air, so the item moves into the
                // bounty instead of being copied. Only items of the player's own inventory move;
                // the window's buttons stay.
                if (event.getWhoClicked() instanceof Player player && event.getClickedInventory() == player.getInventory()) {
                    event.setCancelled(true);
                    Utils.addItemToBounty(player, Utils.getBounty(target), event.getCurrentItem());
                    event.setCurrentItem(new ItemStack(Material.AIR));
                }

            }
        }
    }

    @EventHandler
    public void onItemMove(@NotNull InventoryMoveItemEvent event) {
        // Destinations with no location or holder are ignored; the later steps need both for the
        // chain key and the holder's inventory.
        if (event.getDestination().getLocation() == null) return;
        if (event.getDestination().getHolder() == null) return;

        if (event.getDestination().getType().equals(InventoryType.HOPPER)) {
            // The item is cloned before the event's item is replaced with air, so the task gets
            // the real stack.
            ItemStack itemStack = event.getItem().clone();
            // Room means an empty slot, or a similar stack below its max size. A stack of 63 with
            // a max of 64 counts; a full 64 does not, and with no empty slot the move is left
            // untouched.
            if (event.getDestination().firstEmpty() != -1 || Arrays.stream(event.getDestination().getStorageContents()).anyMatch(item -> item != null && item.isSimilar(itemStack) && item.getAmount() < item.getMaxStackSize())) {
                Inventory destinationInventory = event.getDestination().getHolder().getInventory();
                Inventory sourceInventory = event.getSource();

                // After setItem, the event moves air instead of the item, and the transfer is left
                // to AutoCrafterTask. Naming the chain by the destination location makes transfers
                // into the same block run in order.
                event.setItem(new ItemStack(Material.AIR));
                PluginManager.newSharedChain(Objects.requireNonNull(event.getDestination().getLocation()).toString()).async(() -> new AutoCrafterTask().execute(itemStack, destinationInventory, sourceInventory)).execute();
            }
        }

        if (event.getDestination().getType().equals(InventoryType.CHEST)) {
            ItemStack itemStack = event.getItem().clone();
            if (event.getDestination().firstEmpty() != -1 || Arrays.stream(event.getDestination().getStorageContents()).anyMatch(item -> item != null && item.isSimilar(itemStack) && item.getAmount() < item.getMaxStackSize())) {
                Inventory destinationInventory = event.getDestination().getHolder().getInventory();
                Inventory sourceInventory = event.getSource();


                // A chest that is not registered storage behaves as vanilla. Registered storage
                // with its toggle off blocks the move entirely by cancelling the event.
                if (Utils.getStorage(destinationInventory.getLocation()) == null) return;
                if (!Objects.requireNonNull(Utils.getStorage(destinationInventory.getLocation())).isToggle()) {
                    event.setCancelled(true);
                    return;
                }


                // As in the hopper branch, the event's item becomes air and QStorageTask moves the
                // clone.
                event.setItem(new ItemStack(Material.AIR));
                PluginManager.newSharedChain(Objects.requireNonNull(event.getDestination().getLocation()).toString()).async(() -> new QStorageTask().execute(itemStack, destinationInventory, sourceInventory)).execute();

            }
        }
    }

}
