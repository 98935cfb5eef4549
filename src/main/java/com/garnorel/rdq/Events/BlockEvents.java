/*
 * Tracks RDQ-tagged blocks that players place and break, and turns tagged chests and hoppers into
 * collectors, qstorage and auto-craft hoppers. On placement, the main-hand item's "RDQ" tag picks
 * the kind. A per-kind creator checks the owner tag, permission, ownership and owned passive, plus
 * cost for collectors, then registers a state object under a fresh random UUID. The block itself
 * goes into the shared blocks map under that same UUID. On break, the blocks map is searched by
 * world and coordinates, and the break is refused while a collector or crafter still holds money,
 * materials or a recipe. Otherwise every entry is removed and queued for database removal, and the
 * item is handed back.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RBlock;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RLocation;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Items.Collector.RCollector;
import com.garnorel.rdq.Items.Mechanization.RCraftHopper;
import com.garnorel.rdq.Items.QStorage.QStorageItem;
import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.Passives.QStorage;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.inventory.VirtualInventoryManager;

/**
 * This class is used to handle all events related to blocks.
 */
public class BlockEvents implements Listener {

    /**
     * When a block is placed, check if the item in the main hand carries an RDQ id.
     * If it does, and the placed block is a chest (collector, qstorage) or a hopper (autocrafthopper),
     * initialize the corresponding passive and count the usage statistic.
     * Afterwards the block is added to the list of blocks.
     * We now wait for the block to be broken.
     *
     * <p> If the passive cannot be created, cancel the event.</p>
     *
     * @param event BlockPlacedEvent
     */
    @EventHandler
    public void onBlockPlayer(@NotNull BlockPlaceEvent event) {
        //for entity blocks
        ItemStack item = event.getPlayer().getInventory().getItemInMainHand(); //item player is holding
        // Items without meta carry no persistent data, so the handler stops before reading a
        // container that is not there.
        if(item.getItemMeta() == null) return;
        // Only main-hand placements use the main-hand item's RDQ tag.
        if(event.getHand() != EquipmentSlot.HAND) return;
        // The tag is read under the plugin's "RDQ" key; a block placed from an item without it is
        // an ordinary block and nothing is recorded.
        if (item.getItemMeta().getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING)) { // if item has the persistent data container
            String id = item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING);
            if (id == null) return;

            // One random UUID is shared by the RLocation, the RBlock and the kind's state entry,
            // so the break handler can find the state in the collectors, auto-crafters or qstorage
            // map by the RBlock's key.
            UUID uuid = UUID.randomUUID();
            // The creators read this RPlayer's owned passives, so the placing player is expected
            // to be present in the players map.
            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(event.getPlayer().getUniqueId());
            RLocation rLocation = new RLocation(uuid.toString(), event.getBlockPlaced().getWorld().getUID().toString(), event.getBlockPlaced().getX(), event.getBlockPlaced().getY(), event.getBlockPlaced().getZ());


            java.util.UUID playeruuid = event.getPlayer().getUniqueId();

            // The collector and qstorage ids act only on a chest; the same id on another block
            // type skips this branch but still reaches the RBlock registration below.
            if (event.getBlockPlaced().getType().equals(Material.CHEST)) {
                if (id.equalsIgnoreCase("collector")) {
                    if(!onCollectorPlayer(event.getPlayer(), rPlayer, uuid, rLocation)) {
                        // Cancelling undoes the placement, and the early return keeps the block
                        // out of the blocks map, so nothing is tracked for a refused placement.
                        event.setCancelled(true);
                        return;
                    } else {
                        // The usage statistic is counted only after the creator has registered the
                        // collector, on a chain named by the player's UUID and run asynchronously.
                        PluginManager.newSharedChain(playeruuid.toString()).async(() -> {
                            RStatisticsController.incrementOrNewStatistic(playeruuid, RStat.COLLECTOR_USED.name(), RStat.COLLECTOR_USED.getType(), "CHEST", 1);
                        }).execute();
                    }
                }
                else if (id.equalsIgnoreCase("qstorage")) {
                    if (!onQStorage(event.getPlayer(), rPlayer, uuid, rLocation)) {
                        event.setCancelled(true);
                        return;
                    } else {
                        PluginManager.newSharedChain(playeruuid.toString()).async(() -> {
                            RStatisticsController.incrementOrNewStatistic(playeruuid, RStat.QSTORAGE_USED.name(), RStat.QSTORAGE_USED.getType(), "CHEST", 1);
                        }).execute();
                    }
                }
            }
            // An auto-craft hopper needs both the hopper block type and the matching id; a hopper
            // placed from another tagged item only gets the plain RBlock entry.
            if (event.getBlockPlaced().getType().equals(Material.HOPPER) && id.equalsIgnoreCase("autocrafthopper")) {
                if(!onAutoCraftPlayer(event.getPlayer(), rPlayer, uuid, rLocation)) {
                    event.setCancelled(true);
                    return;
                } else {
                    PluginManager.newSharedChain(playeruuid.toString()).async(() -> {
                        RStatisticsController.incrementOrNewStatistic(playeruuid, RStat.MECHANIZATION_USED.name(), RStat.MECHANIZATION_USED.getType(), "HOPPER", 1);
                    }).execute();
                }
            }
            // Reached for every tagged id whose creator did not refuse, including ids with no
            // matching block type. Such blocks are tracked too, and on break they drop the command
            // item registered under their id.
            RBlock rBlock = new RBlock(uuid.toString(), id, event.getPlayer().getUniqueId().toString(), rLocation);
            RDQ.getInstance().getSettings().getBlocks().put(uuid, rBlock); // add to list of blocks
            RDQ.getInstance().sendLoggerFinest("RBlock " + rBlock.getUuid() + " with type " + rBlock.getBlockID() + " saved at " + rBlock.getRLocation());

        }
    }

    /**
     * When a block is broken, check if the block is an entity block.
     * If it is, then remove it from the list of blocks.
     * Then, log what was broken.
     *
     * @param event BlockBreakEvent
     */

    @EventHandler
    public void onBlockBreak(@NotNull BlockBreakEvent event){ // checks to remove blocks from the hashmap
        Block block = event.getBlock();

        // Scans all tracked blocks, comparing the world UID as text and then the exact x, y and z.
        // Each placement adds one entry under its own UUID, so a location normally yields at most
        // one match. The checks below read the first match.
        List<UUID> remove = RDQ.getInstance().getSettings().getBlocks().entrySet().stream().filter(key -> {
            RLocation rLocation = key.getValue().getRLocation();
            return rLocation.getWorld().equalsIgnoreCase(block.getWorld().getUID().toString())
                    && rLocation.getX() == block.getX() && rLocation.getY() == block.getY() && rLocation.getZ() == block.getZ();
        }).map(Map.Entry::getKey).toList();

        if(!remove.isEmpty()) {
            RBlock rBlock = RDQ.getInstance().getSettings().getBlocks().get(remove.get(0));
            String blockID = rBlock.getBlockID();
            if (blockID.equalsIgnoreCase("collector")) {
                RCollectorInventory rCollectorInventory = RDQ.getInstance().getSettings().getCollectors().get(remove.get(0));
                // Example: a collector with 0 vault and 2.5 custom money refuses the break. Only
                // when both banks are at most 0 may the block go.
                if(rCollectorInventory.getBankVault() > 0 || rCollectorInventory.getBankCustom() > 0) {
                    event.getPlayer().sendMessage(Utils.translateText("<red>Must empty bank!"));
                    event.setCancelled(true);
                    return;
                }
                // Its collection timer stops with it.
                RDQ.getInstance().getSettings().getCollectorHandler().stopCollector(rCollectorInventory.getRLocation());
                // The location is cleared only after stopCollector has used it in the line above;
                // swapping the order would pass null.
                rCollectorInventory.setRLocation(null);
            }

            if (blockID.equalsIgnoreCase("autocrafthopper")) {
                RAutoCraftInventory rAutoCraftInventory = RDQ.getInstance().getSettings().getAutoCrafters().get(remove.get(0));
                if(rAutoCraftInventory.getBankVault() > 0 || rAutoCraftInventory.getBankCustom() > 0) {
                    event.getPlayer().sendMessage(Utils.translateText("<red>Must empty bank!"));
                    event.setCancelled(true);
                    return;
                } else if (!rAutoCraftInventory.getStoredMaterials().isEmpty() && rAutoCraftInventory.getStoredMaterials().stream().anyMatch(item1 -> item1.getAmount() > 0)) {
                    event.getPlayer().sendMessage(Utils.translateText("<red>Must empty stored materials!"));
                    event.setCancelled(true);
                    return;
                } else if(rAutoCraftInventory.getResult() != null && (!rAutoCraftInventory.getResult().isEmpty() || !rAutoCraftInventory.getResult().isBlank())){
                    event.getPlayer().sendMessage(Utils.translateText("<red>Must clear recipe!"));
                    event.setCancelled(true);
                    return;
                }
                rAutoCraftInventory.setRLocation(null);
            }
            // The kind checks use the first match's id for every matched entry. Each state object
            // is queued for database removal before it is removed from its map, since the queue
            // call reads it from that map.
            remove.forEach(blockUID -> {
                RBlock matched = RDQ.getInstance().getSettings().getBlocks().get(blockUID);
                if(blockID.equalsIgnoreCase("collector")) {
                    RDQ.getInstance().getSettings().getRCollectorRemovalQueue().add(RDQ.getInstance().getSettings().getCollectors().get(blockUID));
                    RDQ.getInstance().getSettings().getCollectors().remove(blockUID);
                }
                if(blockID.equalsIgnoreCase("autocrafthopper")) {
                    RDQ.getInstance().getSettings().getAutoCraftRemovalQueue().add(RDQ.getInstance().getSettings().getAutoCrafters().get(blockUID));
                    RDQ.getInstance().getSettings().getAutoCrafters().remove(blockUID);
                }
                if(blockID.equalsIgnoreCase("qstorage")) {
                    // The qstorage location is cleared and the storage is dropped from the
                    // controller before its map entry is removed, because both steps look it up in
                    // that map.
                    RDQ.getInstance().getSettings().getQStorage().get(blockUID).setRLocation(null);
                    RDQ.getInstance().getSettings().getController().remove(RDQ.getInstance().getSettings().getQStorage().get(blockUID));
                    RDQ.getInstance().getSettings().getQStorage().remove(blockUID);
                }
                // The RBlock's location is cleared before queuing, so the log line below prints
                // the cleared location rather than the coordinates.
                matched.setRLocation(null);
                RDQ.getInstance().getSettings().getBlockRemovalQueue().add(matched);
                RDQ.getInstance().getSettings().getBlocks().remove(blockUID);
                RDQ.getInstance().getSettings().getController().getCurrentSession().remove(matched);
                RDQ.getInstance().sendLoggerFinest("RBlock " + matched.getUuid() + " with type " + matched.getBlockID() + " at location " + matched.getRLocation() + " added to DB removal queue..");
            });
            // Vanilla drops are suppressed; the RDQ item is rebuilt for the breaking player
            // instead, tagged with that player's UUID.
            event.setDropItems(false);

            switch (blockID.toLowerCase()) {
                case "autocrafthopper" -> {
                    // addItem returns the stacks that did not fit, and each leftover is dropped at
                    // the block so nothing is lost on a full inventory.
                    event.getPlayer().getInventory().addItem(new RCraftHopper(event.getPlayer().getUniqueId().toString()).getItem()).values()
                            .forEach(left -> event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), left));
                    // Sets the block to air itself, so the block is gone even though the item is
                    // handed out here.
                    event.getPlayer().getWorld().getBlockAt(event.getBlock().getLocation()).setType(Material.AIR);
                }
                case "collector" -> {
                    event.getPlayer().getInventory().addItem(new RCollector(event.getPlayer().getUniqueId().toString()).getItem()).values()
                            .forEach(left -> event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), left));
                    event.getPlayer().getWorld().getBlockAt(event.getBlock().getLocation()).setType(Material.AIR);
                }
                case "qstorage" -> {
                    event.getPlayer().getInventory().addItem(new QStorageItem(event.getPlayer().getUniqueId().toString()).getItem()).values()
                            .forEach(left -> event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), left));
                    event.getPlayer().getWorld().getBlockAt(event.getBlock().getLocation()).setType(Material.AIR);
                }
                // Any other id drops the command item registered under that id at the block's
                // location.
                default -> event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), RDQ.getInstance().getSettings().getItemHandler().getCommandItems().get(blockID));

            }
        }
    }

    /**
     * Compares the main-hand item's "player" tag with the player's UUID, ignoring case.
     * requireNonNull throws if the tag is missing, so the creators test for a missing tag before
     * calling this.
     */
    public boolean checkOwnership(@NotNull Player player){
        if(Objects.requireNonNull(player.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING)).equalsIgnoreCase(player.getUniqueId().toString())) {
            return true;
        }
        Utils.sendMessage(player, "<red>You are not the owner!");
        return false;
    }

    /**
     * Withdraws the Vault cost and reports the new balance, then subtracts raindrops; when both
     * currencies are enabled both are charged. Nothing here checks funds, so checkCosts must pass
     * first.
     */
    public static void removeCosts(Player player, RPassive passive){
        if(Depends.isVault()) {
            RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, passive.getUseVaultCost());
            Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), passive.getUseVaultCost(), false);
        }
        if(RDQ.getInstance().getSettings().isCustomMoney()) {
            Utils.subtractRaindrops(player.getUniqueId(), passive.getUseRaindropsCost());
        }
    }
    /**
     * Stops at the first currency the player cannot cover. Example: with Vault on, a balance of 50
     * and a cost of 100, it sends "Not enough" with the economy symbol and returns false. When
     * both currencies are enabled, both must suffice.
     */
    public static boolean checkCosts(Player player, RPassive passive, RPlayer rPlayer){
        if(Depends.isVault()){
            if(RDQ.getInstance().getSettings().getEconomy().getBalance(player) < passive.getUseVaultCost()) {
                Utils.sendMessage(player, "<red>Not enough " + RDQ.getInstance().getSettings().getEconomySymbol());
                return false;
            }
        }
        if(RDQ.getInstance().getSettings().isCustomMoney()){
            if(rPlayer.getRaindrops() < passive.getUseRaindropsCost()){
                Utils.sendMessage(player, "<red>Not enough " + RDQ.getInstance().getSettings().getCustomMoneyName());
                return false;
            }
        }
        return true;
    }


    /**
     * Logic for creating a qStorage.
     *
     * @param player The player who placed the qstorage
     * @param rPlayer The rplayer who placed the qstorage
     * @param uuid The uuid of the qstorage
     * @param rLocation The location of the qstorage

     * @return true if player can create, false otherwise.
     */
    public boolean onQStorage(@NotNull Player player, RPlayer rPlayer, UUID uuid, RLocation rLocation){
        // The missing owner tag is caught first, so checkOwnership below never meets a null tag.
        if(player.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING) == null) {
            Utils.sendMessage(player, "<red>Owner not found!");
            return false;
        }
        if (!player.hasPermission("RaindropQuests.passives.qstorage.use")) {
            Utils.sendMessage(player, "<red>You do not have the RDQ qStorage permission!");
            return false;
        }
        if(!checkOwnership(player)) {
            return false;
        }
        // The passive is only used for its title in the refusal message.
        QStorage passive = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");

        if(rPlayer.getPassivesOwned().stream().noneMatch(s -> s.equalsIgnoreCase("qstorage"))) {
            Utils.sendMessage(player, "<red>You do not have the " + passive.getTitle() + " <red>passive!");
            return false;
        }
        // No cost is checked or charged here; once the checks pass, the storage is registered
        // under the block's UUID.
        RStorage rStorage = new RStorage(uuid.toString(), player.getUniqueId().toString(), rLocation);
        RDQ.getInstance().getSettings().getQStorage().put(uuid, rStorage);
        return true;
    }

    /**
     * Logic for creating an autoCrafter.
     *
     * @param player The player who placed the autoCrafter
     * @param rPlayer The rplayer who placed the autoCrafter
     * @param uuid The uuid of the autoCrafter
     * @param rLocation The location of the autoCrafter

     * @return true if player can create, false otherwise.
     */
    public boolean onAutoCraftPlayer(@NotNull Player player, RPlayer rPlayer, UUID uuid, RLocation rLocation){
        if(player.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING) == null) {
            Utils.sendMessage(player, "<red>Owner not found!");
            return false;
        }
        if(!player.hasPermission("RaindropQuests.passives.mechanization.use")) {
            Utils.sendMessage(player, "<red>You do not have the RDQ mechanization permission!");
            return false;
        }
        if(!checkOwnership(player)) {
            return false;
        }
        Mechanization passive = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");

        if(rPlayer.getPassivesOwned().stream().noneMatch(s -> s.equalsIgnoreCase("mechanization"))) {
            Utils.sendMessage(player, "<red>You do not have the " + passive.getTitle() + " <red>passive!");
            return false;
        }

        // Starts with flags off, empty sets, zero banks and a new 9-slot virtual inventory keyed
        // by the same UUID, serialized and encoded. The result string is "", which the break
        // handler treats as no recipe, so a fresh crafter can be broken at once.
        RAutoCraftInventory rAutoCraftInventory = new RAutoCraftInventory(uuid.toString(), player.getUniqueId().toString(), false, false, false, new HashSet<>(), 0, 0, rLocation, new HashSet<>(), new HashSet<>(), Utils.encode(VirtualInventoryManager.getInstance().createNew(uuid, 9).serialize()), "");
        RDQ.getInstance().getSettings().getAutoCrafters().put(uuid, rAutoCraftInventory);
        return true;
    }

    /**
     * Logic for creating a collector.
     *
     * @param player The player who placed the collector
     * @param rPlayer The rplayer who placed the collector
     * @param uuid The uuid of the collector
     * @param rLocation The location of the collector

     * @return true if player can create, false otherwise.
     */
    public boolean onCollectorPlayer(@NotNull Player player, RPlayer rPlayer, UUID uuid, RLocation rLocation){
        if(player.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING) == null) {
            Utils.sendMessage(player, "<red>Owner not found!");
            return false;
        }
        if(!player.hasPermission("RaindropQuests.passives.collector.use")){
            Utils.sendMessage(player, "<red>You do not have the RDQ collector permission!");
            return false;
        }
        if(!checkOwnership(player)) {
            return false;
        }
        Collector passive = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");

        if(rPlayer.getPassivesOwned().stream().noneMatch(s -> s.equalsIgnoreCase("collector"))) {
            Utils.sendMessage(player, "<red>You do not have the " + passive.getTitle() + " <red>passive!");
            return false;
        }
        // Costs are checked and charged after every other check, so a placement refused for
        // permission, ownership or passive charges nothing.
        if(!checkCosts(player, passive, rPlayer)) {
            return false;
        }
        removeCosts(player, passive);
        // Both banks start at 0.0, so a fresh collector passes the bank check on break.
        RCollectorInventory rCollectorInventory = new RCollectorInventory(uuid.toString(), player.getUniqueId().toString(), false, false, false, new HashSet<>(), 0.0, 0.0, rLocation);
        RDQ.getInstance().getSettings().getCollectors().put(uuid, rCollectorInventory);
        return true;
    }


}
