/*
 * Pickup button that turns a placed storage block back into an item, but only once the storage
 * entry holds nothing. It checks the stored amount first, then the custom-money bank if that is
 * enabled, then the Vault bank if Vault is present. When all of these are zero it gives the player
 * a new storage item, removes the block at the saved location, drops the entry from the map and
 * closes the player's open windows.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.Core.RLocation;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.window.Window;

public class QPickupItem extends AbstractItem {

    private final UUID uuid;

    public QPickupItem(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        return Utils.createItem(Material.BARRIER, LanguageLoader.getTranslationMap().get("PluginMessages.QStoragePickup"), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Each check returns on the first non-empty balance, so the message names only that one.
        if (RDQ.getInstance().getSettings().getQStorage().get(uuid).getAmount() > 0) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.QStorageClear") + LanguageLoader.getTranslationMap().get("PluginMessages.Storage"));
            return;
        }
        if (RDQ.getInstance().getSettings().isCustomMoney() && RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankCustom() > 0) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.QStorageClear") + " <reset>" + RDQ.getInstance().getSettings().getCustomMoneyName() + "!");
            return;
        }
        if (Depends.isVault() && RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankVault() > 0) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.QStorageClear") + " vault!");
            return;
        }
        RLocation rLocation = RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation();
        // The world is saved as a UUID string. The location has to be built here, before the saved
        // location is nulled and the entry removed below.
        Location location = new Location(Bukkit.getWorld(UUID.fromString(rLocation.getWorld())), rLocation.getX(), rLocation.getY(), rLocation.getZ());
        // addItem returns the stacks that did not fit, and each of them is dropped at the player's
        // feet.
        for (org.bukkit.inventory.ItemStack leftover : player.getInventory().addItem(new com.garnorel.rdq.Items.QStorage.QStorageItem(player.getUniqueId().toString()).getItem()).values()) {
            player.getWorld().dropItemNaturally(player.getLocation(), leftover);
        }
        location.getWorld().getBlockAt(location).setType(Material.AIR);
        RDQ.getInstance().getSettings().getQStorage().get(uuid).setRLocation(null);
        RDQ.getInstance().getSettings().getQStorage().remove(uuid);

        // Only windows viewed by the clicking player are closed.
        for (Window window : getWindows()) {
            if (window.getViewerUUID().equals(player.getUniqueId())) {
                window.close();
            }
        }
    }
}
