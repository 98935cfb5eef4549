/*
 * Handles an item moving between inventories when the destination is a registered qstorage block.
 * An accepted item adds its amount to the storage's count and charges the storage bank. When a
 * check fails, the item is added back to the source inventory one tick later on the main thread.
 * Air, inventories without a location and unloaded chunks end the call with no change.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Core.RBlock;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Passives.QStorage;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class QStorageTask {
    public void execute(@NotNull ItemStack item, @NotNull Inventory destinationInventory, @NotNull Inventory sourceInventory) {
        final Location sourceLoc = sourceInventory.getLocation();
        final Location destLoc = destinationInventory.getLocation();
        if (item.getType() == Material.AIR || sourceLoc == null || destLoc == null) {
            return;
        }
        if (sourceLoc.getWorld() == null) {
            return;
        }

        // If either chunk is not loaded, the call returns with nothing stored and nothing given
        // back.
        if (!sourceLoc.getChunk().isLoaded()) return;
        if (!destLoc.getChunk().isLoaded()) return;

        QStorage qStorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");

        // Search through all blocks with the ID Qstorage
        for (RBlock value : RDQ.getInstance().getSettings().getBlocks().values()) {
            if (value.getBlockID().equalsIgnoreCase("qstorage")) {
                // A block matches on its x, y and z and on the world UUID string, compared without
                // regard to case.
                if (value.getRLocation().getX() == destLoc.getX() && value.getRLocation().getY() == destLoc.getY() && value.getRLocation().getZ() == destLoc.getZ() && value.getRLocation().getWorld().equalsIgnoreCase(destLoc.getWorld().getUID().toString())) {
                    RStorage rStorage = Utils.getStorage(destLoc);
                    // Without a storage record at this location, the item goes back to the source.
                    if (rStorage == null) {
                        // Each give-back is scheduled with runTask, so the inventory change
                        // happens on the main thread.
                        Bukkit.getScheduler().runTask(RDQ.getInstance(), (() -> {
                            sourceInventory.addItem(item);
                        }));
                        return;
                    }

                    // Only the item set as the storage's filter is taken, as with a deposit.
                    YamlConfiguration filter = new YamlConfiguration();
                    try {
                        // Filter text that cannot be parsed is ignored, leaving no "item" entry,
                        // and the next check treats that as a mismatch.
                        filter.loadFromString(rStorage.getItem());
                    } catch (InvalidConfigurationException ignored) {
                        // no filter set
                    }
                    // isSimilar ignores stack size, so a stack of any size of the filtered item
                    // passes.
                    if (filter.getItemStack("item", null) == null || !filter.getItemStack("item").isSimilar(item)) {
                        Bukkit.getScheduler().runTask(RDQ.getInstance(), (() -> {
                            sourceInventory.addItem(item);
                        }));
                        return;
                    }

                    // A limit of zero or less means no cap. The check uses the count before
                    // adding, so with a limit of 1000, 990 stored plus a stack of 64 gives 1054.
                    if (qStorage.getLimit() > 0 && rStorage.getAmount() >= qStorage.getLimit()) {
                        Bukkit.getScheduler().runTask(RDQ.getInstance(), (() -> {
                            sourceInventory.addItem(item);
                        }));
                        return;
                    }

                    // Both bank checks finish before either charge is made, so a refused item
                    // costs nothing.
                    if (Depends.isVault() && rStorage.getBankVault() < qStorage.getVaultStorageCost()) {
                        Bukkit.getScheduler().runTask(RDQ.getInstance(), (() -> {
                            sourceInventory.addItem(item);
                        }));
                        return;
                    }
                    if (RDQ.getInstance().getSettings().isCustomMoney() && rStorage.getBankCustom() < qStorage.getRaindropStorageCost()) {
                        Bukkit.getScheduler().runTask(RDQ.getInstance(), (() -> {
                            sourceInventory.addItem(item);
                        }));
                        return;
                    }

                    // Each accepted stack costs one fee per enabled currency, whatever its size.
                    if (Depends.isVault()) {
                        rStorage.subtractVault(qStorage.getVaultStorageCost());
                    }

                    if (RDQ.getInstance().getSettings().isCustomMoney()) {
                        rStorage.subtractCustom(qStorage.getRaindropStorageCost());
                    }
                    rStorage.addAmount(item.getAmount());
                }
            }
        }
    }
}
