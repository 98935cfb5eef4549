/*
 * Starts a repeating task per collector that pulls dropped items near a chest into it and charges
 * the collector's bank for each item. initiateChestCollection resolves the chest location and
 * owner, and schedules only when the owner holds the collector passive, returning the Bukkit task
 * id or 0. Each run builds a TaskChain shared by the collector's location. A sync step finds the
 * chest and nearby items, an async step charges the bank and drops items it cannot pay for, and a
 * final sync step moves the paid items into the chest or refunds them. The steps pass data through
 * the chain's "inventory" and "entities" task data keys.
 */
package com.garnorel.rdq.Runnable;

import co.aikar.taskchain.TaskChain;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.ItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class CollectorTask {

    /**
     * The location, owner and ids are resolved once per call and captured by the repeating task,
     * so every run reuses them.
     */
    public int initiateChestCollection(@NotNull RCollectorInventory rCollectorInventory) {
        Location location = new Location(
                Bukkit.getWorld(Objects.requireNonNull(UUID.fromString(rCollectorInventory.getRLocation().getWorld()))),
                rCollectorInventory.getRLocation().getX(), rCollectorInventory.getRLocation().getY(), rCollectorInventory.getRLocation().getZ());
        Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
        // The owner is looked up first among loaded players by UUID, then in the temporary player
        // map keyed by the raw UUID string.
        RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(UUID.fromString(rCollectorInventory.getPlayer()));
        if (rPlayer == null) {
            rPlayer = RDQ.getInstance().getSettings().getTempPlayers().get(rCollectorInventory.getPlayer());
        }

        UUID uuid = UUID.fromString(rCollectorInventory.getUuid());
        UUID finalPlayer = UUID.fromString(rCollectorInventory.getPlayer());
        // The passive name is matched case-insensitively; an owner without it gets no timer and
        // the method falls through to return 0.
        if (rPlayer.getPassivesOwned().stream().anyMatch(s -> s.equalsIgnoreCase("collector"))) {
            // The timer's first run is immediate and it repeats every collector timer times 20
            // ticks, so a timer of 10 runs every 200 ticks.
            return Bukkit.getScheduler().runTaskTimer(RDQ.getInstance(), () -> {
                // Chains sharing a name run one after another, so keying by the location string
                // keeps one collector's runs from interleaving.
                TaskChain<?> chain = PluginManager.newSharedChain(rCollectorInventory.getRLocation().toString());
                // The chunk test shifts block coordinates right by four because chunks are 16
                // blocks wide: block x 37 falls in chunk 2, and x -1 in chunk -1.
                chain.syncFirst(() -> {
                    // A collector in an unloaded chunk skips this run rather than loading the chunk.
                    if (Bukkit.getWorld(Objects.requireNonNull(location.getWorld()).getUID()) != null
                            && location.getWorld().isChunkLoaded(location.getBlockX() >> 4, location.getBlockZ() >> 4)) {
                        BlockState blockState = Objects.requireNonNull(Bukkit.getWorld(location.getWorld().getUID())).getBlockAt(location).getState();
                        // Checks if the block is a chest
                        if (blockState instanceof Chest chest) {
                            // The inventory is stored before the free-slot check, so a full chest
                            // still reaches the last step, but with no entities and nothing moved.
                            chain.setTaskData("inventory", chest.getInventory());
                            // The item entities within the collector radius, less the excluded items; they leave
                            // the world in the last step, once paid for and stored.
                            Collection<Entity> entities = new ArrayList<>(Objects.requireNonNull(Bukkit.getWorld(Objects.requireNonNull(location.getWorld()).getUID()))
                                    .getNearbyEntities(location, collector.getRadius(), collector.getRadius(), collector.getRadius()).stream()
                                    .filter(entity -> entity instanceof Item item && !collector.getItems().contains(item.getItemStack().getType().toString().toLowerCase())).toList());
                            // Checks if there's space in the chest
                            if (chest.getInventory().firstEmpty() == -1) return 0;
                            // Entities are set only when at least one slot is empty; without them
                            // the async and last steps do nothing this run.
                            chain.setTaskData("entities", entities);

                        }
                    }
                    // The first step must return a value for the chain; the later steps here
                    // ignore it.
                    return 0;
                }).async(() -> {
                    // This is the same mutable list built in the first step, so items removed here
                    // are not moved in the last step.
                    Object entities = chain.getTaskData("entities");
                    if (entities instanceof Collection<?> collection) {
                        // Items the bank cannot pay for stay in the world, and the collector stops.
                        collection.removeIf(object -> {
                            if (object instanceof Item item) {
                                // Check if the player can afford the collection cost in both banks before charging either
                                if ((Depends.isVault() && (RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault()) < collector.getVaultCollectionCost())
                                        || (RDQ.getInstance().getSettings().isCustomMoney() && (RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom()) < collector.getRaindropCollectionCost())) {
                                    // The toggle on the stored collector record is cleared before
                                    // the handler stops it, and the remaining items in this list
                                    // are still checked against the bank.
                                    RDQ.getInstance().getSettings().getCollectors().get(uuid).setToggle(false);
                                    RDQ.getInstance().getSettings().getCollectorHandler().stopCollector(rCollectorInventory.getRLocation());
                                    return true;
                                }
                                // The fee is charged per item entity, not per stack size: with a
                                // vault cost of 5 and a bank of 12, two items leave 2 and the
                                // third fails the check.
                                if (Depends.isVault()) {
                                    RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankVault(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault()
                                    - collector.getVaultCollectionCost());
                                }

                                if (RDQ.getInstance().getSettings().isCustomMoney()) {
                                    RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankCustom(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom()
                                    - collector.getRaindropCollectionCost());
                                }

                                // Statistics go on a separate chain keyed by the owner's UUID, so
                                // one player's updates run in order, apart from this collector's
                                // chain.
                                PluginManager.newSharedChain(finalPlayer.toString()).async(() -> {
                                    if (RDQ.getInstance().getSettings().isCustomMoney()) {
                                        // Money spent is recorded twice for each enabled currency,
                                        // once under the machine-wide statistic and once under the
                                        // collector one, each tagged with the collector item's
                                        // material.
                                        RStatisticsController.incrementOrNewStatistic(finalPlayer, RStat.MACHINES_BANK_RDQ_SPENT.name(), RStat.MACHINES_BANK_RDQ_SPENT.getType(),
                                                RDQ.getInstance().getSettings().getItemInfoMap().get("collector").material(), collector.getRaindropCollectionCost());
                                    }
                                    if (Depends.isVault()) {
                                        RStatisticsController.incrementOrNewStatistic(finalPlayer, RStat.MACHINES_BANK_VAULT_SPENT.name(), RStat.MACHINES_BANK_VAULT_SPENT.getType(),
                                                RDQ.getInstance().getSettings().getItemInfoMap().get("collector").material(), collector.getVaultCollectionCost());
                                    }
                                    if (RDQ.getInstance().getSettings().isCustomMoney()) {
                                        RStatisticsController.incrementOrNewStatistic(finalPlayer, RStat.COLLECTORS_BANK_RDQ_SPENT.name(), RStat.COLLECTORS_BANK_RDQ_SPENT.getType(),
                                                RDQ.getInstance().getSettings().getItemInfoMap().get("collector").material(), collector.getRaindropCollectionCost());
                                    }
                                    if (Depends.isVault()) {
                                        RStatisticsController.incrementOrNewStatistic(finalPlayer, RStat.COLLECTORS_BANK_VAULT_SPENT.name(), RStat.COLLECTORS_BANK_VAULT_SPENT.getType(),
                                                RDQ.getInstance().getSettings().getItemInfoMap().get("collector").material(), collector.getVaultCollectionCost());
                                    }
                                    // One collection is counted per item entity, whatever its
                                    // stack size.
                                    RStatisticsController.incrementOrNewStatistic(finalPlayer, RStat.COLLECTORS_COLLECTED.name(), RStat.COLLECTORS_COLLECTED.getType(),
                                            RDQ.getInstance().getSettings().getItemInfoMap().get("collector").material(), 1.0);
                                }).execute();
                            }
                            return false;
                        });
                    }

                }).syncLast((task -> {
                    // This step runs back on the main thread, where the world and inventories are
                    // changed.
                    Object inv = chain.getTaskData("inventory");
                    Object entities = chain.getTaskData("entities");
                    // A run that found no chest, a full chest or an unloaded chunk ends here,
                    // because one or both keys were never set.
                    if (inv instanceof Inventory inventory && entities instanceof Collection<?> collection) {
                        collection.forEach(object -> {
                            if (object instanceof Item itemStack) {
                                // An item counts as unfittable only when no slot is empty and no
                                // similar stack is below its max stack size.
                                if ((inventory.firstEmpty() == -1)
                                        && (!Arrays.stream(inventory.getStorageContents())
                                        .anyMatch(item -> item != null && item.isSimilar(itemStack.getItemStack()) && (item.getAmount() < item.getMaxStackSize())))) {
                                    // No room: the item stays on the ground, and the cost charged for it
                                    // in the async step goes back to the bank.
                                    if (Depends.isVault()) {
                                        RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankVault(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault()
                                        + collector.getVaultCollectionCost());
                                    }
                                    if (RDQ.getInstance().getSettings().isCustomMoney()) {
                                        RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankCustom(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom()
                                        + collector.getRaindropCollectionCost());
                                    }
                                    return;
                                } else {
                                    // Otherwise moves the item into the chest and drops whatever doesn't fit
                                    itemStack.remove();
                                    // addItem returns whatever it could not place, keyed by the
                                    // argument index, so summing that map gives the amount left
                                    // over.
                                    int amount = itemStack.getItemStack().getAmount();
                                    HashMap<Integer, ItemStack> remaining = inventory.addItem(itemStack.getItemStack());
                                    // The collector's count grows only by what landed in the
                                    // chest: 20 picked up with 5 left over adds 15.
                                    int dropped = remaining.values().stream().filter(Objects::nonNull).mapToInt(ItemStack::getAmount).sum();
                                    RDQ.getInstance().getSettings().getCollectors().get(uuid)
                                            .setAmount(RDQ.getInstance().getSettings().getCollectors().get(uuid).getAmount() + amount - dropped);
                                    // Leftovers are dropped naturally at the collector block, and
                                    // each one turns the collector off.
                                    remaining.forEach((k, v) -> {
                                        if (v != null) {
                                            Objects.requireNonNull(Bukkit.getWorld(location.getWorld().getUID())).dropItemNaturally(location, v);
                                            RDQ.getInstance().getSettings().getCollectors().get(uuid).setToggle(false);
                                        }
                                    });
                                    if (!remaining.isEmpty()) {
                                        RDQ.getInstance().sendLoggerFinest("Failed to drop all items! - Check collectors!");
                                    }
                                }
                            }
                        });
                    }
                })).execute();
            }, 0L, 20L * RDQ.getInstance().getSettings().getCollectorTimer()).getTaskId();
        }
        // Zero means no task was started because the owner lacks the collector passive.
        return 0;
    }
}
