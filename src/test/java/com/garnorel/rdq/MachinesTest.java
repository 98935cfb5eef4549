/*
 * Tests for the plugin's machines, sharing one test server per class, each working at its own
 * coordinates (x and z of 10, 20, 30, 40, 50 or 60), so one machine does not reach another's
 * blocks. Passives added to Alex stay for the rest of the class, and tests that raise a passive's
 * cost set it back to 0 before asserting. hold clears the inventory and gives an item by console
 * command so it lands in the held slot 0. blockAt searches the plugin's block records by
 * coordinates, inventoryAt reads a host block's inventory, and itemsOnGround counts dropped item
 * entities.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RBlock;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.Settings.Settings;
import com.garnorel.rdq.Settings.Utils;
import host.HostBlock;
import host.HostPlayer;
import java.util.List;
import java.util.UUID;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Machines: placing and breaking, collectors, auto crafters, quantum storage, adeformation, melon wand, pistons, explosions. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class MachinesTest {
    private TestHost host;
    private HostPlayer alex;
    private World world;

    @BeforeAll
    void start() throws Exception {
        host = TestHost.start("machines");
        alex = host.join("Alex", true);
        // The first world, where every coordinate used here lies.
        world = host.server.getWorlds().get(0);
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    private static Settings settings() {
        return RDQ.getInstance().getSettings();
    }

    private RPlayer rPlayer(HostPlayer player) {
        return settings().getPlayers().get(player.getUniqueId());
    }

    /** Gives an RDQ item through the command and holds it. */
    private void hold(HostPlayer player, String item) {
        // Clearing first makes the given item take slot 0, which is then held.
        player.getInventory().clear();
        host.run(player.getName(), "cmd console rq give " + player.getName() + " " + item + " 1");
        player.getInventory().setHeldItemSlot(0);
    }

    private RBlock blockAt(int x, int y, int z) {
        // A linear scan of the block records; records with no location are skipped, and null is
        // returned when none sits at those coordinates.
        return settings().getBlocks().values().stream().filter(b -> b.getRLocation() != null && b.getRLocation().getX() == x
                && b.getRLocation().getY() == y && b.getRLocation().getZ() == z).findFirst().orElse(null);
    }

    private Inventory inventoryAt(int x, int y, int z) {
        return ((HostBlock) world.getBlockAt(x, y, z)).getInventory();
    }

    private long itemsOnGround(Material type) {
        // Counts item entities, not stack sizes, so a dropped stack of three seeds counts as 1.
        return world.getEntities().stream().filter(e -> e instanceof Item i && i.getItemStack().getType() == type).count();
    }

    @Test
    void collectorPicksUpDroppedItemsAndPaysFromItsBank() {
        hold(alex, "collector");
        // Without the Collector passive, placing is refused and neither a block nor a record is
        // left.
        assertTrue(host.run("Alex", "place Alex 10 64 10").get(0).endsWith("Collector passive!"));
        assertEquals(Material.AIR, world.getBlockAt(10, 64, 10).getType());
        assertNull(blockAt(10, 64, 10));
        rPlayer(alex).addPassive("collector");
        host.run("Alex", "place Alex 10 64 10");
        RBlock block = blockAt(10, 64, 10);
        assertNotNull(block);
        assertEquals(Material.CHEST, world.getBlockAt(10, 64, 10).getType());
        RCollectorInventory collector = settings().getCollectors().get(UUID.fromString(block.getUuid()));
        // The right click opens the collector screen and clicking slot 8 turns it on, sending only
        // that one message.
        assertEquals(List.of("Collector turned on!"), host.run("Alex", "interact Alex right 10 64 10", "click Alex 8"));
        // The 80 ticks give the collector time to pick up items dropped beside it at x 12.
        host.run("Alex", "drop STONE 5 12 64 10", "drop WHEAT_SEEDS 3 12 64 11", "tick 80");
        assertTrue(inventoryAt(10, 64, 10).contains(Material.STONE, 5));
        assertEquals(1, itemsOnGround(Material.WHEAT_SEEDS), "excluded items stay on the ground");
        // amount counts the 5 stone collected; the excluded seeds are not counted.
        assertEquals(5, collector.getAmount());

        // The bank pays each collection; one it cannot pay in either bank leaves the item, charges nothing and stops the collector.
        Collector passive = (Collector) settings().getPassivesMap().get("collector");
        passive.setVaultCollectionCost(2);
        passive.setRaindropCollectionCost(1);
        collector.setBankVault(5);
        collector.setBankCustom(1);
        host.run("Alex", "drop DIRT 1 12 64 10", "tick 80", "drop SAND 1 12 64 10", "tick 80");
        passive.setVaultCollectionCost(0);
        passive.setRaindropCollectionCost(0);
        // Trace at 2 money and 1 raindrop per collection: the dirt takes 5 to 3 and 1 to 0; the
        // sand cannot be paid from the raindrop bank at 0, so it stays and nothing more is
        // charged.
        assertEquals(List.of(3.0, 0.0), List.of(collector.getBankVault(), collector.getBankCustom()));
        assertEquals(0, itemsOnGround(Material.DIRT));
        assertEquals(1, itemsOnGround(Material.SAND));
        assertFalse(collector.isToggle());

        // Items that no longer fit stay on the ground and are not charged.
        Inventory chest = inventoryAt(10, 64, 10);
        // Fills every slot from the first empty one up to, but not including, the last, leaving
        // one slot free.
        for (int i = chest.firstEmpty(); i < chest.getSize() - 1; i++) chest.setItem(i, new ItemStack(Material.COBBLESTONE, 64));
        collector.setBankVault(10);
        passive.setVaultCollectionCost(2);
        host.run("Alex", "drop GRAVEL 1 12 64 10", "interact Alex right 10 64 10", "click Alex 8", "close Alex", "tick 80", "tick 80");
        passive.setVaultCollectionCost(0);
        assertEquals(1, itemsOnGround(Material.SAND) + itemsOnGround(Material.GRAVEL));
        // Trace: the one free slot takes one of the sand or gravel items and charges 2, so 10
        // becomes 8; the other no longer fits and is not charged.
        assertEquals(8.0, collector.getBankVault());
        chest.clear();

        // Breaking needs an empty bank, then gives the collector back.
        assertEquals(List.of("Must empty bank!"), host.run("Alex", "break Alex 10 64 10"));
        assertEquals(Material.CHEST, world.getBlockAt(10, 64, 10).getType());
        collector.setBankVault(0);
        // Cleared so the returned collector lands in slot 0.
        alex.getInventory().clear();
        host.run("Alex", "break Alex 10 64 10");
        assertEquals(Material.AIR, world.getBlockAt(10, 64, 10).getType());
        assertNull(blockAt(10, 64, 10));
        assertFalse(settings().getCollectors().containsValue(collector));
        assertEquals(Material.CHEST, alex.getInventory().getItem(0).getType());
    }

    @Test
    void autoCrafterCraftsFromHopperFedItems() {
        rPlayer(alex).addPassive("mechanization");
        rPlayer(alex).addPassive("condense");
        hold(alex, "autocrafthopper");
        // The left interact opens the crafter's recipe screen.
        host.run("Alex", "place Alex 20 64 20", "interact Alex left 20 64 20");
        RAutoCraftInventory crafter = settings().getAutoCrafters().get(UUID.fromString(blockAt(20, 64, 20).getUuid()));
        for (int slot : new int[]{12, 13, 14, 21, 22, 23, 30, 31, 32}) alex.getOpenInventory().getTopInventory().setItem(slot, new ItemStack(Material.COBBLESTONE));
        // After clicks 53 and 9 and closing, the crafter is on, as the next line checks.
        host.run("Alex", "click Alex 53", "click Alex 9", "close Alex");
        assertTrue(crafter.isToggle());
        // Ten cobblestone fed from the hopper above: nine make one item tagged cobble1 in slot 0
        // and 10 - 9 leaves 1 stored.
        host.run("Alex", "hopper 20 65 20 COBBLESTONE 10");
        ItemStack made = inventoryAt(20, 64, 20).getItem(0);
        assertEquals("cobble1", made.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING));
        assertEquals(1, crafter.getAmount());
        assertEquals(1, crafter.getStoredMaterials().iterator().next().getAmount());

        // A bank that cannot pay a craft lets the item pass into the hopper unchanged.
        Mechanization mechanization = (Mechanization) settings().getPassivesMap().get("mechanization");
        mechanization.setUseVaultCost(5);
        host.run("Alex", "hopper 20 65 20 COBBLESTONE 1");
        mechanization.setUseVaultCost(0);
        // With a use cost of 5 the craft is not paid, so the single cobblestone goes into slot 1
        // unchanged and the stored count stays 1.
        assertEquals(new ItemStack(Material.COBBLESTONE), inventoryAt(20, 64, 20).getItem(1));
        assertEquals(1, crafter.getStoredMaterials().iterator().next().getAmount());
        // Stored materials keep it from being broken.
        assertEquals(List.of("Must empty stored materials!"), host.run("Alex", "break Alex 20 64 20"));
        assertEquals(Material.HOPPER, world.getBlockAt(20, 64, 20).getType());
    }

    @Test
    void quantumStorageTakesHopperFedItemsOfItsFilter() {
        rPlayer(alex).addPassive("qstorage");
        hold(alex, "qstorage");
        host.run("Alex", "place Alex 30 64 30", "give Alex STONE 1", "interact Alex right 30 64 30");
        RStorage storage = settings().getQStorage().get(UUID.fromString(blockAt(30, 64, 30).getUuid()));
        // Holding the stone lets click 3 set it as the filter; click 5 turns the storage on.
        alex.getInventory().setHeldItemSlot(alex.getInventory().first(Material.STONE));
        assertEquals(List.of("Quantum storage item set.", "Quantum Storage turned on!"), host.run("Alex", "click Alex 3", "click Alex 5", "close Alex"));
        host.run("Alex", "hopper 30 65 30 STONE 5", "hopper 30 65 30 DIRT 2");
        assertEquals(5, storage.getAmount());
        // The 5 stone are taken, the 2 dirt stay in the hopper above, and the storage block's own
        // inventory stays empty; the message prints that hopper's contents if the check fails.
        assertEquals(2, inventoryAt(30, 65, 30).getItem(0).getAmount(), java.util.Arrays.toString(inventoryAt(30, 65, 30).getContents()));
        assertTrue(inventoryAt(30, 64, 30).isEmpty());
        // Switched off, it takes nothing.
        storage.setToggle(false);
        host.run("Alex", "hopper 30 65 30 STONE 1");
        assertEquals(5, storage.getAmount());
        // Broken, it gives its own item back and its record goes, so one placed there again is found.
        alex.getInventory().clear();
        host.run("Alex", "break Alex 30 64 30");
        assertFalse(settings().getQStorage().containsValue(storage));
        assertEquals(alex.getUniqueId().toString(), alex.getInventory().getItem(0).getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING));
        host.run("Alex", "place Alex 30 64 30");
        // With the old record gone, a lookup by location finds the storage placed again.
        assertNotNull(Utils.getStorage(world.getBlockAt(30, 64, 30).getLocation()));
    }

    @Test
    void aDeformationTurnsExperienceIntoBottles() {
        rPlayer(alex).addPassive("adeformation");
        hold(alex, "adeformation");
        host.run("Alex", "place Alex 40 64 40");
        alex.setLevel(5);
        assertTrue(host.run("Alex", "interact Alex left 40 64 40").contains("Your experience was bottled!"));
        assertEquals(new ItemStack(Material.EXPERIENCE_BOTTLE), inventoryAt(40, 64, 40).getItem(0));
        // One bottle from level 5 leaves 47 experience.
        assertEquals(47, alex.getTotalExperience());
        // Toggled off, or with too little experience, nothing is made.
        rPlayer(alex).getPassivesToggled().remove("adeformation");
        // Removing adeformation from the toggled set is enough to refuse it; it is added back
        // before the next check.
        assertEquals(List.of("You do not have  Atomic Deformation toggled on."), host.run("Alex", "interact Alex left 40 64 40"));
        rPlayer(alex).getPassivesToggled().add("adeformation");
        alex.setLevel(0);
        alex.setExp(0);
        assertEquals(List.of("You do not have enough experience to fill a bottle."), host.run("Alex", "interact Alex left 40 64 40"));
        // Neither refusal added a bottle; slot 0 still holds one.
        assertEquals(1, inventoryAt(40, 64, 40).getItem(0).getAmount());
        // Broken, it drops its item.
        host.run("Alex", "break Alex 40 64 40");
        assertNull(blockAt(40, 64, 40));
        assertEquals(Material.AIR, world.getBlockAt(40, 64, 40).getType());
        // The dropped item is found by its RDQ tag, adeformation.
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof Item i && "adeformation".equals(i.getItemStack().getItemMeta()
                .getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING))));
    }

    @Test
    void melonWandCondensesTheInventoryAndAChest() {
        hold(alex, "melonwand");
        // Trace: 20 slices make 2 melons from 18 slices and leave 2; the wand's usage tag reads 9
        // after this use and 8 after the chest use.
        assertEquals(List.of("Items condensed!"), host.run("Alex", "give Alex MELON_SLICE 20", "interact Alex right"));
        assertEquals(new ItemStack(Material.MELON, 2), alex.getInventory().getItem(alex.getInventory().first(Material.MELON)));
        assertEquals(2, alex.getInventory().getItem(alex.getInventory().first(Material.MELON_SLICE)).getAmount());
        NamespacedKey usage = new NamespacedKey(RDQ.getInstance(), "usage");
        assertEquals(9, alex.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().get(usage, PersistentDataType.INTEGER));
        world.getBlockAt(50, 64, 50).setType(Material.CHEST);
        inventoryAt(50, 64, 50).addItem(new ItemStack(Material.MELON_SLICE, 9));
        assertEquals(List.of("Items condensed!"), host.run("Alex", "interact Alex left 50 64 50"));
        // Nine slices in the chest become one melon in slot 0.
        assertEquals(new ItemStack(Material.MELON), inventoryAt(50, 64, 50).getItem(0));
        assertEquals(8, alex.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().get(usage, PersistentDataType.INTEGER));
        // Without the chest permission, or with fewer than nine slices, nothing changes.
        inventoryAt(50, 64, 50).addItem(new ItemStack(Material.MELON_SLICE, 9));
        alex.setPermission("RaindropQuests.item.MelonWand.chest", false);
        // With the chest permission off the left interact does nothing, and the right interact
        // finds only 2 slices in the inventory, fewer than nine, so no message is sent and the
        // usage stays 8.
        assertEquals(List.of(), host.run("Alex", "interact Alex left 50 64 50", "interact Alex right"));
        alex.setPermission("RaindropQuests.item.MelonWand.chest", true);
        assertEquals(9, inventoryAt(50, 64, 50).getItem(1).getAmount());
        assertEquals(8, alex.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().get(usage, PersistentDataType.INTEGER));
    }

    @Test
    void pistonsMoveAndExplosionsAndMobsSpareMachines() {
        rPlayer(alex).addPassive("adeformation");
        hold(alex, "adeformation");
        host.run("Alex", "place Alex 60 64 60");
        // Pushed in a row with a plain block, it moves one block.
        world.getBlockAt(61, 64, 60).setType(Material.STONE);
        // The piston at x 59 pushes east: the stone moves from 61 to 62 and the machine from 60 to
        // 61, and its record moves with it.
        host.run("Alex", "piston 59 64 60 east");
        assertNull(blockAt(60, 64, 60));
        RBlock moved = blockAt(61, 64, 60);
        assertNotNull(moved);
        assertEquals(Material.HOPPER, world.getBlockAt(61, 64, 60).getType());
        // A mob may not take it.
        Entity enderman = world.spawnEntity(new Location(world, 61, 64, 61), EntityType.ENDERMAN);
        // An enderman's block change event on the machine is fired directly, and the plugin must
        // cancel it.
        EntityChangeBlockEvent take = new EntityChangeBlockEvent(enderman, world.getBlockAt(61, 64, 60), null);
        host.server.getPluginManager().callEvent(take);
        assertTrue(take.isCancelled());
        // In an immune world an explosion leaves it; elsewhere its record goes with the block.
        settings().getExplosionImmunity().add(world.getName());
        host.run("Alex", "explode 61 65 60");
        assertEquals(Material.HOPPER, world.getBlockAt(61, 64, 60).getType());
        assertNotNull(blockAt(61, 64, 60));
        settings().getExplosionImmunity().clear();
        host.run("Alex", "explode 61 65 60");
        assertEquals(Material.AIR, world.getBlockAt(61, 64, 60).getType());
        assertFalse(settings().getBlocks().containsValue(moved));
        // Outside an immune world the record leaves the block map and waits in the removal queue.
        assertTrue(settings().getBlockRemovalQueue().contains(moved));
    }
}
