/*
 * Tracks combat and death statistics, pays out bounties on kills, and keeps the plugin's
 * registered blocks from being taken by non-player entities or destroyed by explosions. The damage
 * and kill handlers read what they need on the event thread and push statistic writes into a
 * TaskChain named after the player, so one player's writes run in order. A bounty kill pays
 * raindrops and economy asynchronously. It then passes the stored items and the claimer's UUID as
 * task data to a sync step that gives the items and runs bonus commands. Spawner-spawned entities
 * are tagged here so that kills of them can be ignored when spawner kills are disabled.
 */
package com.garnorel.rdq.Events;

import co.aikar.taskchain.TaskChain;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.Core.RLocation;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Handlers.MythicMobsHandler;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.inventory.VirtualInventory;

public class EntityEvents implements Listener {

    @EventHandler
    public void onDamage(@NotNull EntityDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
                // Read here on the event thread and captured, so the async write uses the distance
                // at the moment of damage.
                float f = event.getEntity().getFallDistance();
                UUID uuid = event.getEntity().getUniqueId();
                PluginManager.newSharedChain(event.getEntity().getUniqueId().toString()).async(() -> {
                    RStatisticsController.replaceOrAddStatistic(uuid, RStat.LONGEST_FALL.name(), RStat.LONGEST_FALL.getType(), "FEATHER", f);
                }).execute();
            }
            // Recorded for every damage cause, not only falls, as the current time in
            // milliseconds.
            PlayerEvents.damaged.put(player.getUniqueId(), System.currentTimeMillis());
        }
    }

    @EventHandler
    public void onEntityDeath(@NotNull EntityDeathEvent event) {
        // A null last damage cause yields an empty Optional, so such deaths are not counted; this
        // write runs on the event thread, outside any chain.
        if (event.getEntity() instanceof Player player && Optional.ofNullable(event.getEntity().getLastDamageCause()).map(EntityDamageEvent::getCause).filter(cause -> cause.equals(EntityDamageEvent.DamageCause.LAVA)).isPresent()) {
            RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.LAVA_DEATHS.name(), RStat.LAVA_DEATHS.getType(), "LAVA_BUCKET", 1);
        }
        // Everything below needs a killing player; other deaths stop here after the lava check.
        if (event.getEntity().getKiller() == null) return;
        // Lower-cased entity type, such as zombie for ZOMBIE, used as the kill statistic name and
        // matched against the boss list.
        String type = event.getEntityType().toString().toLowerCase();
        UUID uuid = event.getEntity().getKiller().getUniqueId();
        // Taken before the async step so the spawner tag can be checked from inside it.
        PersistentDataContainer data = event.getEntity().getPersistentDataContainer();

        TaskChain<?> chain = PluginManager.newSharedChain(event.getEntity().getKiller().getUniqueId().toString());
        // Returning early from this task skips everything after it, including the kill count at
        // the end; with no task data set, the sync step then does nothing.
        chain.async(() -> {
            // Stop spawner farming if setting is disabled
            if (!RDQ.getInstance().getSettings().isSpawnerKills()
                    && data.has(new NamespacedKey(RDQ.getInstance(), "spawner"), PersistentDataType.STRING))
                return;
            // Skip MythicMobs entities
            if (Depends.isMythicMobs() && MythicMobsHandler.isMythicMob(event.getEntity())) return;
            // Bounties are looked up by the killed entity's UUID, so only the target's death
            // claims one; the stored target string must parse as a UUID.
            if (Utils.isBounty(event.getEntity().getUniqueId().toString())) {
                RBounty rBounty = Utils.getBounty(event.getEntity().getUniqueId().toString());
                Player target = Bukkit.getPlayer(UUID.fromString(rBounty.getTarget()));
                Player player = Bukkit.getPlayer(uuid);
                // If the target or the killer is offline, nothing is paid, the bounty stays in
                // place and the kill is not counted.
                if (target == null) return;
                if (player == null) return;
                // Raindrops are paid only with custom money on and a positive amount. With the
                // bonus on, the extra is amount times the bonus rate: 100 raindrops at a rate of 2
                // pays 100 and then 200 more, and the statistic grows by 300. The balance in the
                // first notice is read after the base payment, before the bonus.
                if (RDQ.getInstance().getSettings().isCustomMoney() && rBounty.getRaindrops() > 0) {
                    Utils.addRaindrops(uuid, rBounty.getRaindrops());
                    Utils.notifyRaindropBalanceChange(player, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRaindrops(), rBounty.getRaindrops(), true);
                    RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.BOUNTY_RAINDROPS.name(), RStat.BOUNTY_RAINDROPS.getType(), "DIAMOND_SWORD", rBounty.getRaindrops());
                    if (RDQ.getInstance().getSettings().isBountyBonusEnabled()) {
                        RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.BOUNTY_RAINDROPS.name(), RStat.BOUNTY_RAINDROPS.getType(), "DIAMOND_SWORD", rBounty.getRaindrops() * RDQ.getInstance().getSettings().getBountyBonusRaindrops());
                        Utils.sendMessage(player, "<green>Bonus " + RDQ.getInstance().getSettings().getCustomMoneyName() + " received!");
                        Utils.addRaindrops(uuid, rBounty.getRaindrops() * RDQ.getInstance().getSettings().getBountyBonusRaindrops());
                    }
                }
                // Vault payouts follow the same shape as raindrops, with a second notice after the
                // bonus deposit.
                if (Depends.isVault() && rBounty.getEconomy() > 0) {
                    RDQ.getInstance().getSettings().getEconomy().depositPlayer(player, rBounty.getEconomy());
                    Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), rBounty.getEconomy(), true);
                    RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.BOUNTY_ECONOMY.name(), RStat.BOUNTY_ECONOMY.getType(), "DIAMOND_SWORD", rBounty.getEconomy());
                    if (RDQ.getInstance().getSettings().isBountyBonusEnabled()) {
                        RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.BOUNTY_ECONOMY.name(), RStat.BOUNTY_ECONOMY.getType(), "DIAMOND_SWORD", rBounty.getEconomy() * RDQ.getInstance().getSettings().getBountyBonusEconomy());
                        Utils.sendMessage(player, "<green>Bonus funds received!");
                        RDQ.getInstance().getSettings().getEconomy().depositPlayer(Bukkit.getPlayer(uuid), rBounty.getEconomy() * RDQ.getInstance().getSettings().getBountyBonusEconomy());
                        Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), rBounty.getEconomy() * RDQ.getInstance().getSettings().getBountyBonusEconomy(), true);
                    }
                }
                // Handed to the sync step through task data, because giving items touches the
                // player's inventory, which is done on the main thread.
                chain.setTaskData("player", player.getUniqueId());
                chain.setTaskData("items", rBounty.getItems());
                // The bounty is removed only after every payout above, from the database too, so a
                // reload does not bring it back.
                RDQ.getInstance().getSettings().getBounties().remove(rBounty);
                RDQ.getInstance().getSettings().getController().remove(rBounty);
                Utils.sendMessage(event.getEntity().getKiller(), "<blue>Bounty claimed on: " + target.getName() + "!");
                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.BOUNTY_KILLS.name(), RStat.BOUNTY_KILLS.getType(), "DIAMOND_SWORD", 1);
                // The death counter goes to the target, who is also the killed entity.
                RStatisticsController.incrementOrNewStatistic(target.getUniqueId(), RStat.BOUNTY_DEATHS.name(), RStat.BOUNTY_DEATHS.getType(), "DIAMOND_SWORD", 1);
            }
            // Counted for every kill that gets this far, bounty or not, under the KILL category.
            RStatisticsController.incrementOrNewStatistic(uuid, type.toLowerCase(), "KILL", "IRON_SWORD", 1);
            // If entity is a boss, increase total boss kills
            if (RDQ.getInstance().getSettings().getBosses().contains(type))
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.TOTAL_BOSS_KILLS.name(), RStat.TOTAL_BOSS_KILLS.getType(), "IRON_SWORD", 1);
        }).syncLast(task -> {
            // Both values are set only on a bounty claim, so for other kills the type checks fail
            // and nothing runs.
            Object itemsData = chain.getTaskData("items");
            Object playerData = chain.getTaskData("player");
            if (itemsData instanceof String serializedItems && playerData instanceof UUID playerId) {
                // The stored string is decoded with Utils.decode and rebuilt into a
                // VirtualInventory holding the bounty's items.
                VirtualInventory vi = VirtualInventory.deserialize(Utils.decode(serializedItems));
                Player player = Bukkit.getPlayer(playerId);
                // If the claimer went offline between the two steps, no items are given and no
                // bonus commands run.
                if (player == null) return;
                AtomicBoolean found = new AtomicBoolean(false);
                Arrays.stream(vi.getItems()).iterator().forEachRemaining(itemStack -> {
                    if (itemStack == null) return;
                    if (itemStack.getType().equals(Material.AIR)) return;
                    found.set(true);
                    // Read before addItem, so the statistic counts the whole stack, including any
                    // part dropped on the ground.
                    int amount = itemStack.getAmount();
                    // addItem returns the leftovers that did not fit, keyed by argument index;
                    // those are dropped naturally at the player's location.
                    HashMap<Integer, ItemStack> remaining = player.getInventory().addItem(itemStack);
                    if (!remaining.isEmpty()) {
                        remaining.forEach((slot, item) -> player.getWorld().dropItemNaturally(player.getLocation(), item));
                    }
                    RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.BOUNTY_ITEMS.name(), RStat.BOUNTY_ITEMS.getType(), "DIAMOND_SWORD", amount);
                });
                if (found.get()) Utils.sendMessage(player, "<green>Items received from bounty!");
                // Bonus commands run from the console with PlaceholderAPI placeholders filled in
                // for the claimer, even when the bounty held no items.
                if (RDQ.getInstance().getSettings().isBountyBonusEnabled()) {
                    RDQ.getInstance().getSettings().getBountyBonusCommands().forEach((command) -> {
                        RDQ.getInstance().getServer().dispatchCommand(RDQ.getInstance().getServer().getConsoleSender(), PlaceholderAPI.setPlaceholders(player, command));
                    });
                }
            }
        }).execute();
    }

    @EventHandler
    public void onBlockTake(@NotNull EntityChangeBlockEvent event) {
        // Changes made by players are allowed; any other entity is stopped at a registered block.
        if (event.getEntity() instanceof Player) return;
        RDQ.getInstance().getSettings().getBlocks().forEach((id, block) -> {
            RLocation rlocation = block.getRLocation();
            // A match needs the world UID string, compared ignoring case, and the exact integer X,
            // Y and Z.
            if (event.getBlock().getWorld().getUID().toString().equalsIgnoreCase(rlocation.getWorld())
                    && event.getBlock().getX() == rlocation.getX()
                    && event.getBlock().getY() == rlocation.getY()
                    && event.getBlock().getZ() == rlocation.getZ()) {
                RDQ.getInstance().sendLoggerFinest(event.getEntity().getName() + " blocked from taking RDQ block at " + rlocation);
                event.setCancelled(true);
            }
        });
    }

    @EventHandler
    public void onEntityExplode(@NotNull EntityExplodeEvent event) {
        // If world is immune, remove RDQ blocks from the explosion's block list
        if (RDQ.getInstance().getSettings().getExplosionImmunity().stream().anyMatch((world) -> world.equalsIgnoreCase(event.getLocation().getWorld().getName()))) {
            // Removing a block through the iterator takes it out of the blast, so it is not
            // destroyed.
            Iterator<Block> blocks = event.blockList().iterator();
            while (blocks.hasNext()) {
                Block block = blocks.next();
                RDQ.getInstance().getSettings().getBlocks().values().forEach((rblock) -> {
                    RLocation rlocation = rblock.getRLocation();
                    if (block.getWorld().getUID().toString().equalsIgnoreCase(rlocation.getWorld())
                            && block.getX() == rlocation.getX()
                            && block.getY() == rlocation.getY()
                            && block.getZ() == rlocation.getZ()) {
                        RDQ.getInstance().sendLoggerFinest(event.getEntity().getName() + " blocked from destroying RDQ block at " + rlocation);
                        blocks.remove();
                    }
                });
            }
        } else {
            // In other worlds the registered blocks caught in the blast are collected first and
            // removed afterwards, so the block map is not changed while its entries are being
            // streamed.
            ArrayList<UUID> blockList = new ArrayList<>();
            ArrayList<UUID> collectorList = new ArrayList<>();
            ArrayList<UUID> crafterList = new ArrayList<>();
            for (Block b : event.blockList()) {
                List<UUID> remove = RDQ.getInstance().getSettings().getBlocks().entrySet().stream().filter((entry) -> {
                    RLocation rLocation = entry.getValue().getRLocation();
                    boolean found = rLocation.getWorld().equalsIgnoreCase(b.getWorld().getUID().toString())
                            && rLocation.getX() == b.getX()
                            && rLocation.getY() == b.getY()
                            && rLocation.getZ() == b.getZ();
                    if (found) {
                        // The block entry's UUID is also used to look up and remove the collector
                        // or auto-crafter in its own map.
                        if (entry.getValue().getBlockID().equalsIgnoreCase("collector")) {
                            collectorList.add(entry.getKey());
                        } else if (entry.getValue().getBlockID().equalsIgnoreCase("autocrafthopper")) {
                            crafterList.add(entry.getKey());
                        }
                    }
                    return found;
                }).toList().stream().map(Map.Entry::getKey).toList();
                blockList.addAll(remove);
            }
            RDQ.getInstance().sendLoggerFinest("RDQ blocks destroyed by explosion from " + event.getEntity().getName() + " added to removal queue...");
            // Each destroyed entry is queued for removal before it leaves the in-memory map.
            blockList.forEach((uid) -> {
                RDQ.getInstance().getSettings().getBlockRemovalQueue().add(RDQ.getInstance().getSettings().getBlocks().get(uid));
                RDQ.getInstance().getSettings().getBlocks().remove(uid);
            });
            collectorList.forEach((uid) -> {
                RDQ.getInstance().getSettings().getRCollectorRemovalQueue().add(RDQ.getInstance().getSettings().getCollectors().get(uid));
                RDQ.getInstance().getSettings().getCollectors().remove(uid);
            });
            crafterList.forEach((uid) -> {
                RDQ.getInstance().getSettings().getAutoCraftRemovalQueue().add(RDQ.getInstance().getSettings().getAutoCrafters().get(uid));
                RDQ.getInstance().getSettings().getAutoCrafters().remove(uid);
            });
        }
    }

    @EventHandler
    public void onEntitySpawn(@NotNull SpawnerSpawnEvent event) {
        // Only the key's presence is checked on death; the stored value is not read.
        event.getEntity().getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "spawner"), PersistentDataType.STRING, "s");
    }

}
