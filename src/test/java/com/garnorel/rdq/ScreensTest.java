/*
 * Walks the plugin's menus and the screens behind them on one host, with two players joined once
 * and tests run in a fixed order. The order matters, because later tests build on earlier state:
 * the pouch filled in test 7 and the collector trusted and named in test 10 are read again after
 * the restart in the last test, the rank bought in test 8 shows up among the titles in test 14,
 * and the named collector placed in test 9 is found again by name in test 15. Clicks go through
 * host verbs by button text or by raw window slot, and money, raindrops and the plugin's saved
 * objects are read directly to check each step. Placing and using blocks is done by firing Bukkit
 * events by hand, with the host settled after each event before its results are read.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Handlers.RequirementHandler;
import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.Passives.QStorage;
import host.HostPlayer;
import host.plugins.JobsPlugin;
import host.plugins.LuckPermsPlugin;
import host.plugins.McMMOPlugin;
import host.plugins.TownyPlugin;
import com.gmail.nossr50.datatypes.skills.PrimarySkillType;
import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.JobProgression;
import host.plugins.VaultPlugin;
import java.util.List;
import java.util.UUID;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

/** The menus and the screens behind them, through the host's verbs. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScreensTest {
    /**
     * Shared by all ordered tests; the last test replaces the host and Alex with new objects after
     * a restart.
     */
    TestHost host;
    HostPlayer alex;
    HostPlayer bob;

    /**
     * Bob joins with the flag false and, as the first test shows, has no command permissions until
     * the perm verb grants them.
     */
    @BeforeAll
    void start() throws Exception {
        host = TestHost.start("screens");
        alex = host.join("Alex", true);
        bob = host.join("Bob", false);
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    /** The title of the player's open window. */
    String title(HostPlayer p) {
        return p.getOpenInventory().getTitle();
    }



    /** The raw slot of a player-inventory slot below a 54-slot window. */
    static int raw(int slot) {
        // In a 54-slot window raw slots 54 to 80 hold inventory slots 9 to 35, and 81 to 89 hold
        // the hotbar 0 to 8; slot 3 gives 84 and slot 20 gives 65.
        return slot < 9 ? 81 + slot : 45 + slot;
    }

    RPlayer data(HostPlayer p) {
        // Reads the plugin's loaded record for the player; the cast matches the type the other
        // tests use.
        return (RPlayer) RDQ.getInstance().getSettings().getPlayers().get(p.getUniqueId());
    }

    static boolean has(List<String> sent, String text) {
        // Substring match against any one sent message.
        return sent.stream().anyMatch(m -> m.contains(text));
    }

    @Test
    @Order(1)
    void mainMenuButtonsOpenTheirScreens() {
        // Each pair is the button text and a fragment of the title it should open; after each
        // button, Return to Main must lead back to the menu.
        String[][] buttons = {{"Achievements", "Achievements"}, {"Passives", "Passives"}, {"Quests", "Quests"}, {"Regulator", "Regulator"},
                {"Statistics", "Statistics"}, {"Shop", "Shop"}, {"Titles", "Titles"}, {"Bounties", "Bounties"}};
        for (String[] b : buttons) {
            host.run("Alex", "cmd Alex rq main");
            assertTrue(title(alex).contains("RDQ Menu"));
            host.click(alex, b[0], "left");
            assertTrue(title(alex).contains(b[1]), b[0] + " opened " + title(alex));
            host.click(alex, "Return to Main", "left");
            assertTrue(title(alex).contains("RDQ Menu"), "return from " + b[0]);
        }
        // The ranks button needs the LuckPerms groups, which are not created yet.
        host.run("Alex", "cmd Alex rq main");
        // Ranks answers with a message rather than a window until the groups are created in test
        // 8.
        assertTrue(has(host.click(alex, "Ranks", "left"), "Groups not created"));
        assertTrue(has(host.click(alex, "Web Dashboard", "left"), "WEB GUI"));
        String[][] commands = {{"stats", "Statistics"}, {"achievements", "Achievements"}, {"achievements all", "Achievements"}};
        for (String[] c : commands) {
            host.run("Alex", "cmd Alex rq " + c[0]);
            assertTrue(title(alex).contains(c[1]), c[0] + " opened " + title(alex));
        }
        // A negative slot means the text was not found, which the >= 0 checks rely on.
        assertTrue(host.slot(alex, "Pebble Picker") >= 0);
        assertTrue(has(host.run("Alex", "cmd Alex rq sage gui"), "not in a town"));
        // Bob lacks the command permissions: no window opens.
        assertFalse(host.run("Bob", "cmd Bob rq main").isEmpty());
        assertFalse(title(bob).contains("RDQ Menu"));
    }

    @Test
    @Order(2)
    void questCompletesOnceThenCoolsDown() {
        // Two cakes are given; the quest takes one, so one is left below.
        host.run("Alex", "give Alex cake 2", "cmd Alex rq quests");
        double money = VaultPlugin.balance(alex.getUniqueId());
        List<String> sent = host.click(alex, "Birthday Cake", "left");
        assertTrue(has(sent, "Quest complete: Birthday Cake! Well done, Alex."), sent.toString());
        assertEquals(1, alex.getInventory().all(Material.CAKE).size());
        // Raindrops and money are read after the first completion: Alex ends with 25 raindrops and
        // one more unit of money.
        assertEquals(25.0, data(alex).getRaindrops());
        assertEquals(money + 1, VaultPlugin.balance(alex.getUniqueId()));
        // The repeated click is refused on cooldown and the cake count stays at 1.
        assertTrue(has(host.click(alex, "Birthday Cake", "left"), "cooldown remaining"));
        assertEquals(1, alex.getInventory().all(Material.CAKE).size());
        assertTrue(has(host.click(alex, "Fresh Catch", "left"), "do not have the required items"));
        // Bob may open the list but lacks the quest's own permission.
        host.run("Bob", "perm Bob RaindropQuests.command.quests true", "cmd Bob rq quests");
        assertTrue(has(host.click(bob, "Birthday Cake", "left"), "do not have the"));
        // A kill requirement counts kills never made as 0.
        assertFalse(RequirementHandler.runRequirement("KILL", "zombie", "2", data(bob), bob, null));
        host.run("Bob", "kill Bob zombie", "kill Bob zombie");
        assertTrue(RequirementHandler.runRequirement("KILL", "zombie", "2", data(bob), bob, null));
    }

    @Test
    @Order(3)
    void passiveBoughtWithMoneyAndRaindrops() {
        // Balance and raindrops are set before the window opens; the purchase takes 12500 money
        // and leaves 100 of the 1000 raindrops.
        host.run("Alex", "cmd console eco give Alex 20000", "cmd console rq money set Alex 1000", "cmd console rq confirm", "cmd Alex rq passives");
        double money = VaultPlugin.balance(alex.getUniqueId());
        List<String> sent = host.click(alex, "Collector", "left");
        assertTrue(has(sent, "Collector purchased!"), sent.toString());
        assertTrue(data(alex).getPassivesOwned().contains("collector"), data(alex).getPassivesOwned().toString());
        assertEquals(money - 12500, VaultPlugin.balance(alex.getUniqueId()));
        assertEquals(100.0, data(alex).getRaindrops());
        // Bob has no money for it.
        host.run("Bob", "perm Bob RaindropQuests.command.passives true", "perm Bob RaindropQuests.passives.collector true", "cmd Bob rq passives");
        // Bob has both permissions but no funds, so he owns nothing afterwards.
        assertTrue(has(host.click(bob, "Collector", "left"), "cannot afford"));
        assertTrue(data(bob).getPassivesOwned().isEmpty());
    }

    @Test
    @Order(4)
    void shopSellsTheCollector() {
        // The shop purchase takes 10000 money and 200 of the 250 raindrops, leaving 50.
        host.run("Alex", "cmd console eco give Alex 10000", "cmd console rq money set Alex 250", "cmd console rq confirm", "cmd Alex rq shop");
        double money = VaultPlugin.balance(alex.getUniqueId());
        assertTrue(has(host.click(alex, "Collector", "left"), "Purchased: Collector"));
        assertTrue(alex.getInventory().contains(Material.CHEST));
        assertEquals(money - 10000, VaultPlugin.balance(alex.getUniqueId()));
        assertEquals(50.0, data(alex).getRaindrops());
        // The price compounds: the second one costs more than is left.
        assertFalse(has(host.click(alex, "Collector", "left"), "Purchased"));
        // all counts slots, so the chest from the refused second purchase is not there.
        assertEquals(1, alex.getInventory().all(Material.CHEST).size());
    }

    @Test
    @Order(5)
    void titlesSetClearAndToggle() {
        // Left click sets the prefix and right click the suffix; a second left click hits the
        // title's cooldown, and shift on Clear Titles empties the prefix.
        host.run("Alex", "cmd console rq money set Alex 10", "cmd console rq confirm", "cmd Alex rq titles");
        assertTrue(has(host.click(alex, "Example Custom Title", "left"), "Prefix set to: Bro"));
        assertTrue(has(host.click(alex, "Example Custom Title", "right"), "Suffix set to: the Bro"));
        assertEquals("Bro", LuckPermsPlugin.chatMeta(alex.getUniqueId(), "prefix"));
        List<String> again = host.click(alex, "Example Custom Title", "left");
        assertTrue(has(again, "cooldown remaining"), again.toString());
        assertTrue(has(host.click(alex, "Clear Titles", "shift"), "Titles cleared"));
        assertEquals("", LuckPermsPlugin.chatMeta(alex.getUniqueId(), "prefix"));
        host.click(alex, "Active Prefix", "left");
        // After the click, the first lore line of the Active Prefix item reads as running.
        assertTrue(alex.getOpenInventory().getTopInventory().getItem(host.slot(alex, "Active Prefix")).getItemMeta().getLore().get(0).contains("Running"));
    }

    @Test
    @Order(6)
    void bountyPageTakesMoneyAndItems() {
        // A bounty on Bob is added straight to the plugin's list, starting with 100 money; the
        // deposit of 50 below brings it to 150.
        RDQ.getInstance().getSettings().getBounties().add(new RBounty("Alex", bob.getUniqueId().toString(), 100, 0, System.currentTimeMillis(), null));
        host.run("Alex", "cmd console eco give Alex 500", "cmd Alex rq bounties");
        double money = VaultPlugin.balance(alex.getUniqueId());
        host.click(alex, "Bob", "left");
        host.click(alex, "Add Money", "left");
        host.run("Alex", "type Alex 50");
        host.click(alex, "Confirm amount", "left");
        assertTrue(host.slot(alex, "Add Money") >= 0, "back on the bounty page");
        assertEquals(money - 50, VaultPlugin.balance(alex.getUniqueId()));
        // The lookup by Bob's UUID string returns the live object, so the later reads see the
        // later deposits and items.
        RBounty bounty = com.garnorel.rdq.Settings.Utils.getBounty(bob.getUniqueId().toString());
        assertEquals(150.0, bounty.getEconomy());
        double raindrops = data(alex).getRaindrops();
        // Raw slot 23 of the bounty page, then 5 typed: the bounty gains 5 raindrops and Alex
        // loses 5.
        host.run("Alex", "click Alex 23", "type Alex 5");
        host.click(alex, "Confirm amount", "left");
        assertEquals(5.0, bounty.getRaindrops());
        assertEquals(raindrops - 5, data(alex).getRaindrops());
        // A bad amount takes nothing.
        host.run("Alex", "click Alex 23", "type Alex lots");
        assertTrue(has(host.click(alex, "Confirm amount", "left"), "number"));
        assertEquals(5.0, bounty.getRaindrops());
        // A player's item clicked while the page is open moves into the bounty; the page's buttons stay.
        host.run("Alex", "give Alex emerald 3");
        int emerald = alex.getInventory().first(Material.EMERALD);
        // raw turns the inventory slot into the window slot, so the click lands on Alex's own
        // emerald stack.
        assertTrue(has(host.run("Alex", "click Alex " + raw(emerald)), "added to the bounty"));
        assertFalse(alex.getInventory().contains(Material.EMERALD));
        assertNotNull(bounty.getItems());
        assertTrue(host.slot(alex, "Add Money") >= 0);
    }

    @Test
    @Order(7)
    void pouchKeepsItemsAfterClose() {
        host.run("Alex", "give Alex cod 5", "cmd Alex rq pouch 1");
        // A shift click moves all 5 cod into pouch 1; after close and reopen they are in its first
        // slot, and the last test checks them again after a restart.
        host.run("Alex", "click Alex " + raw(alex.getInventory().first(Material.COD)) + " shift", "close Alex", "cmd Alex rq pouch 1");
        assertEquals(new ItemStack(Material.COD, 5), alex.getOpenInventory().getTopInventory().getItem(0));
        assertFalse(alex.getInventory().contains(Material.COD));
        assertNotNull(data(alex).getInventories().get(1));
        // Pouch 9 is refused as nonexistent.
        assertTrue(has(host.run("Alex", "close Alex", "cmd Alex rq pouch 9"), "does not exist"));
    }

    @Test
    @Order(8)
    void rankUpChecksRequirementsThenAppliesTheGroup() {
        // Groups are created and confirmed first; then the Wanderer rank fails on its quest
        // requirement and the group is not applied.
        host.run("Alex", "cmd console rq create groups", "cmd console rq confirm", "cmd Alex rq rankup");
        List<String> sent = host.click(alex, "Wanderer", "left");
        assertTrue(has(sent, "do not meet the Quest requirements"), sent.toString());
        assertFalse(LuckPermsPlugin.userGroups(alex.getUniqueId()).contains("rank1"));
        // A second quest, skill levels and two jobs meet them.
        host.run("Alex", "give Alex ender_chest 2", "cmd Alex rq quests");
        assertTrue(has(host.click(alex, "Collector's Chest", "left"), "Quest complete"));
        // The skill level and the two jobs are set through the host's plugin doubles to meet the
        // other requirements.
        McMMOPlugin.setLevel(alex, "mining", 5);
        JobsPlugin.join(alex, "hunter");
        JobsPlugin.join(alex, "miner");
        host.run("Alex", "cmd Alex rq rankup");
        sent = host.click(alex, "Wanderer", "left");
        assertTrue(LuckPermsPlugin.userGroups(alex.getUniqueId()).contains("rank1"), sent.toString());
        // Settler costs money Bob lacks; he also needs Wanderer first.
        host.run("Bob", "perm Bob RaindropQuests.command.rankup true", "perm Bob RaindropQuests.ranks.rank2 true", "cmd Bob rq rankup");
        // Bob gets a refusal message and the group is not applied.
        assertFalse(host.click(bob, "Settler", "left").isEmpty());
        assertFalse(LuckPermsPlugin.userGroups(bob.getUniqueId()).contains("rank2"));
    }

    /** Places the named item of the hotbar as its block at (x, 64, 0) through a BlockPlaceEvent; null when refused. */
    Block place(HostPlayer p, String name, int x) {
        // The event describes a block already placed, so the block is given the held item's type
        // first and reset to air when a handler cancels the event.
        Block block = p.getWorld().getBlockAt(x, 64, 0);
        // slotOf returns an index into the whole contents, while Bukkit accepts only hotbar
        // indices 0 to 8 here, so the item must be in the hotbar.
        p.getInventory().setHeldItemSlot(slotOf(p, name));
        ItemStack item = p.getInventory().getItemInMainHand();
        block.setType(item.getType());
        BlockPlaceEvent event = new BlockPlaceEvent(block, block.getState(), block.getRelative(BlockFace.DOWN), item, p, true, EquipmentSlot.HAND);
        host.server.getPluginManager().callEvent(event);
        host.console.settle(10000);
        if (event.isCancelled()) block.setType(Material.AIR);
        else item.setAmount(item.getAmount() - 1);
        p.getInventory().setItemInMainHand(item.getAmount() > 0 ? item : null);
        return event.isCancelled() ? null : block;
    }

    /** Clicks a block through a PlayerInteractEvent; returns what the player was sent. */
    List<String> use(HostPlayer p, Block block, Action action) {
        // Clearing first makes the returned list hold only what this event produced.
        p.clearMessages();
        host.server.getPluginManager().callEvent(new PlayerInteractEvent(p, action, p.getInventory().getItemInMainHand(), block, BlockFace.UP));
        host.console.settle(10000);
        return p.getMessages();
    }

    /** The first slot of the player's inventory whose item name contains the text. */
    int slotOf(HostPlayer p, String name) {
        ItemStack[] items = p.getInventory().getContents();
        // Matches the display name by substring; items without metadata are skipped.
        for (int i = 0; i < items.length; i++)
            if (items[i] != null && items[i].hasItemMeta() && items[i].getItemMeta().getDisplayName().contains(name)) return i;
        // Fails the calling test when no item matches.
        throw new AssertionError("no " + name);
    }

    @Test
    @Order(9)
    void collectorScreenAndRegulatorBanks() {
        Collector passive = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
        passive.setVaultCollectionCost(1);
        host.run("Alex", "cmd console eco give Alex 1000");
        double money = VaultPlugin.balance(alex.getUniqueId());
        Block chest = place(alex, "Collector", 10);
        assertNotNull(chest);
        // The first collector in the map is the one just placed.
        RCollectorInventory collector = RDQ.getInstance().getSettings().getCollectors().values().iterator().next();
        use(alex, chest, Action.RIGHT_CLICK_BLOCK);
        host.console.exec("gui Alex");
        host.click(alex, "Deposit Money", "left");
        host.run("Alex", "type Alex 100");
        host.click(alex, "Confirm", "left");
        host.console.exec("gui Alex");
        // Deposit 100 through the chest: the bank holds 100 and the balance is 100 lower.
        assertEquals(100.0, collector.getBankVault());
        assertEquals(money - 100, VaultPlugin.balance(alex.getUniqueId()));
        host.run("Alex", "cmd Alex rq regulator", "gui Alex");
        host.click(alex, "Collector", "left");
        host.run("Alex", "type Alex 50");
        host.click(alex, "Deposit", "left");
        host.console.exec("gui Alex");
        // A deposit of 50 through the regulator brings the bank to 150.
        assertEquals(150.0, collector.getBankVault());
        assertEquals(money - 150, VaultPlugin.balance(alex.getUniqueId()));
        host.run("Alex", "cmd Alex rq regulator");
        host.click(alex, "Collector", "right");
        host.run("Alex", "type Alex 30");
        host.console.exec("gui Alex");
        host.click(alex, "Withdraw", "left");
        host.console.exec("gui Alex");
        // Withdrawing 30 through the regulator leaves 120 and returns 30 to Alex.
        assertEquals(120.0, collector.getBankVault());
        assertEquals(money - 120, VaultPlugin.balance(alex.getUniqueId()));
        use(alex, chest, Action.RIGHT_CLICK_BLOCK);
        host.click(alex, "Withdraw Funds", "left");
        host.run("Alex", "type Alex 20");
        host.click(alex, "Confirm", "left");
        // Withdrawing 20 at the chest leaves 100 in the bank, and Alex is down 100 in all.
        assertEquals(100.0, collector.getBankVault());
        assertEquals(money - 100, VaultPlugin.balance(alex.getUniqueId()));
        host.run("Alex", "close Alex");
    }

    @Test
    @Order(10)
    void collectorToggleTrustAndName() {
        // The block at x 10, where test 9 placed the collector.
        Block chest = alex.getWorld().getBlockAt(10, 64, 0);
        RCollectorInventory collector = RDQ.getInstance().getSettings().getCollectors().values().iterator().next();
        host.console.exec("perm Bob RaindropQuests.passives.collector.use true");
        // With the use permission but no trust, Bob gets a message and no collector window opens.
        assertFalse(use(bob, chest, Action.RIGHT_CLICK_BLOCK).isEmpty());
        assertFalse(title(bob).contains("Colle"));
        use(alex, chest, Action.RIGHT_CLICK_BLOCK);
        host.click(alex, "Click to turn on", "left");
        host.console.exec("gui Alex");
        assertTrue(collector.isToggle());
        host.click(alex, "Trusted Players", "left");
        host.console.exec("gui Alex");
        host.click(alex, "Bob", "left");
        host.console.exec("gui Alex");
        // Trust is stored as Bob's UUID string in the collector's party.
        assertTrue(collector.getParty().contains(bob.getUniqueId().toString()));
        host.run("Alex", "close Alex");
        use(bob, chest, Action.RIGHT_CLICK_BLOCK);
        host.console.exec("gui Bob");
        // Once trusted, Bob can open the collector.
        assertTrue(title(bob).contains("Colle"), title(bob));
        host.run("Bob", "close Bob");
        use(alex, chest, Action.RIGHT_CLICK_BLOCK);
        host.click(alex, "Set Custom Name", "left");
        host.run("Alex", "type Alex Farm");
        host.click(alex, "Confirm", "left");
        // The name is stored and shows in the window title; tests 15 and 99 rely on this name.
        assertEquals("Farm", collector.getCustomName());
        assertTrue(title(alex).contains("Farm"), title(alex));
    }

    @Test
    @Order(11)
    void autoCraftHopperBlueprint() {
        // Funds for the Mechanization purchase and one auto craft hopper item, given before the
        // passives window opens.
        host.run("Alex", "cmd console eco give Alex 20000", "cmd console rq money set Alex 1400", "cmd console rq confirm",
                "cmd console rq give Alex autocrafthopper 1", "cmd Alex rq passives");
        assertTrue(has(host.click(alex, "Mechanization", "left"), "purchased"));
        Block hopper = place(alex, "Auto Craft", 12);
        assertNotNull(hopper);
        use(alex, hopper, Action.LEFT_CLICK_BLOCK);
        host.console.exec("gui Alex");
        // Two rotten flesh, one per grid slot, make leather: a passive recipe Alex does not own yet.
        alex.setItemOnCursor(new ItemStack(Material.ROTTEN_FLESH, 2));
        // Right clicks on raw slots 12 and 13 drop one flesh from the two on the cursor into each.
        host.run("Alex", "click Alex 12 right", "click Alex 13 right");
        // The blueprint is refused while the recipe's passive is not owned.
        assertTrue(has(host.click(alex, "Set Blueprint", "left"), "You must have"));
        host.run("Alex", "cmd console eco give Alex 5000", "cmd Alex rq passives");
        assertTrue(has(host.click(alex, "Transmogrification", "left"), "purchased"));
        // Closing the grid gave its items back.
        assertEquals(2, alex.getInventory().all(Material.ROTTEN_FLESH).values().stream().mapToInt(ItemStack::getAmount).sum());
        use(alex, hopper, Action.LEFT_CLICK_BLOCK);
        // The returned flesh is removed so the retry starts from the cursor alone.
        alex.getInventory().remove(Material.ROTTEN_FLESH);
        alex.setItemOnCursor(new ItemStack(Material.ROTTEN_FLESH, 2));
        host.run("Alex", "click Alex 12 right", "click Alex 13 right");
        host.click(alex, "Set Blueprint", "left");
        host.console.exec("gui Alex");
        RAutoCraftInventory crafter = RDQ.getInstance().getSettings().getAutoCrafters().values().iterator().next();
        // The blueprint stores the result and the required materials of the grid.
        assertTrue(crafter.getResult().contains("LEATHER"), crafter.getResult());
        assertFalse(crafter.getRequiredMaterials().isEmpty());
        host.run("Alex", "close Alex");
        use(alex, hopper, Action.LEFT_CLICK_BLOCK);
        host.console.exec("gui Alex");
        host.click(alex, "Click to turn on", "left");
        assertTrue(crafter.isToggle());
        host.click(alex, "Trusted Players", "left");
        host.click(alex, "Bob", "left");
        // Trust is stored as Bob's UUID string, as for the collector.
        assertTrue(crafter.getParty().contains(bob.getUniqueId().toString()));
        host.run("Alex", "close Alex");
        use(alex, hopper, Action.LEFT_CLICK_BLOCK);
        host.click(alex, "Clear Blueprint", "left");
        // Clearing the blueprint empties the required materials.
        assertTrue(crafter.getRequiredMaterials().isEmpty());
    }

    @Test
    @Order(12)
    void quantumStorageSetDepositWithdraw() {
        host.run("Alex", "cmd console rq give Alex qstorage 1");
        // Placement is cancelled while the Quantum Storage passive is not owned, so place returns
        // null.
        assertNull(place(alex, "Quantum Storage", 14));
        host.run("Alex", "cmd console eco give Alex 11000", "cmd console rq money set Alex 650", "cmd console rq confirm", "cmd Alex rq passives");
        assertTrue(has(host.click(alex, "Quantum Storage", "left"), "purchased"));
        Block chest = place(alex, "Quantum Storage", 14);
        assertNotNull(chest);
        // The first storage in the map is the one just placed.
        RStorage storage = RDQ.getInstance().getSettings().getQStorage().values().iterator().next();
        // A storage cost shows the bank's withdraw button, as it shows its deposit button
        QStorage passive = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");
        // With a storage cost of 1 the bank's Withdraw Money button shows; the cost goes back to 0
        // before the item steps.
        passive.setVaultStorageCost(1);
        use(alex, chest, Action.RIGHT_CLICK_BLOCK);
        assertTrue(host.slot(alex, "Withdraw Money") >= 0);
        passive.setVaultStorageCost(0);
        host.run("Alex", "close Alex");
        use(alex, chest, Action.RIGHT_CLICK_BLOCK);
        host.console.exec("gui Alex");
        host.run("Alex", "give Alex iron_ingot 40");
        // Set Filter takes the held item, so the iron is put in hand first.
        alex.getInventory().setHeldItemSlot(alex.getInventory().first(Material.IRON_INGOT));
        assertTrue(has(host.click(alex, "Set Filter", "left"), "item set"));
        assertTrue(storage.getItem().contains("IRON_INGOT"), storage.getItem());
        host.click(alex, "Click to turn on", "left");
        assertTrue(storage.isToggle());
        host.click(alex, "Deposit Items", "left");
        assertFalse(alex.getInventory().contains(Material.IRON_INGOT));
        // Deposit Items moves all 40 ingots out of the inventory into the storage.
        assertEquals(40, storage.getAmount());
        host.click(alex, "Amount stored", "left");
        // A left click on the amount takes one ingot out: 40 becomes 39.
        assertEquals(39, storage.getAmount());
        assertTrue(has(host.click(alex, "Amount stored", "right"), "not enough items"));
        // Pick up is refused with a message while items are stored, and the amount stays at 39.
        assertFalse(host.click(alex, "Pick up", "left").isEmpty());
        assertEquals(39, storage.getAmount());
        host.click(alex, "Amount stored", "shift");
        // Shift takes all 39 out, so Alex again holds 40 ingots in total.
        assertEquals(0, storage.getAmount());
        assertEquals(40, alex.getInventory().all(Material.IRON_INGOT).values().stream().mapToInt(ItemStack::getAmount).sum());
        // While Alex has it open Bob is refused silently; then, not trusted, with a message.
        host.console.exec("perm Bob RaindropQuests.passives.qstorage.use true");
        // Bob gets no message while Alex has the storage open.
        assertTrue(use(bob, chest, Action.RIGHT_CLICK_BLOCK).isEmpty());
        host.run("Alex", "close Alex");
        assertTrue(has(use(bob, chest, Action.RIGHT_CLICK_BLOCK), "not trusted"));
        use(alex, chest, Action.RIGHT_CLICK_BLOCK);
        host.click(alex, "Pick up", "left");
        // Picking up the empty storage removes it from the plugin's map; Alex then holds at least
        // two chests.
        assertTrue(RDQ.getInstance().getSettings().getQStorage().isEmpty());
        assertTrue(alex.getInventory().contains(Material.CHEST, 2));
    }

    @Test
    @Order(13)
    void skillAndJobTokenScreens() {
        host.run("Alex", "cmd console rq give Alex skilltoken 1", "cmd console rq give Alex jobstoken 1");
        alex.getInventory().setHeldItemSlot(slotOf(alex, "Skill Token"));
        // A left click on air with the held token opens its screen; the block is null.
        use(alex, null, Action.LEFT_CLICK_AIR);
        host.console.settle(10000);
        int mining = McMMOPlugin.get().profile(alex).level(PrimarySkillType.MINING);
        // Clicking the MINING entry raises that skill by exactly one level.
        assertTrue(has(host.click(alex, "MINING", "left"), "leveled"));
        assertEquals(mining + 1, McMMOPlugin.get().profile(alex).level(PrimarySkillType.MINING));
        alex.getInventory().setHeldItemSlot(slotOf(alex, "Jobs Token"));
        use(alex, null, Action.LEFT_CLICK_AIR);
        host.console.settle(10000);
        // The jobs screen holds two cookie stacks.
        assertEquals(2, alex.getOpenInventory().getTopInventory().all(Material.COOKIE).size());
        int levels = jobLevels();
        host.run("Alex", "click Alex 10");
        // A click on raw slot 10 raises the summed job level by one.
        assertEquals(levels + 1, jobLevels());
    }

    int jobLevels() {
        // Sums the levels of all of Alex's jobs, so a level gained in any one job shows.
        return Jobs.getPlayerManager().getJobsPlayer(alex).getJobProgression().stream().mapToInt(JobProgression::getLevel).sum();
    }

    @Test
    @Order(14)
    void sageFindsAChestInTown() {
        host.run("Alex", "cmd console eco give Alex 9000", "cmd console rq money set Alex 850", "cmd console rq confirm", "cmd Alex rq passives");
        assertTrue(has(host.click(alex, "Storage Sage", "left"), "purchased"));
        assertTrue(has(host.run("Alex", "cmd Alex rq sage gui"), "not in a town"));
        // Creates a town with Alex as its mayor and claims the chunk he stands in, so the sage now
        // works.
        TownyPlugin.claim(TownyPlugin.createTown("Home", alex), alex.getLocation());
        Block chest = alex.getWorld().getBlockAt(3, 64, 3);
        chest.setType(Material.CHEST);
        ((Chest) chest.getState()).getBlockInventory().addItem(new ItemStack(Material.DIAMOND, 7));
        host.run("Alex", "cmd Alex rq sage gui");
        host.click(alex, "Materials", "left");
        // The materials screen lists the chest's diamonds in slot 9.
        assertEquals(Material.DIAMOND, alex.getOpenInventory().getTopInventory().getItem(9).getType());
        host.run("Alex", "click Alex 9");
        // Clicking the material starts a sage task held under Alex's UUID.
        assertTrue(RDQ.getInstance().getSettings().getSageTasks().containsKey(alex.getUniqueId()));
        // The particles run for 30 s; a second search must wait for them.
        assertFalse(host.run("Alex", "click Alex 9").isEmpty());
        // As the town's mayor Alex now also has the mayor title, beside his rank's.
        host.run("Alex", "cmd Alex rq titles");
        // The Wanderer title comes from the rank applied in test 8.
        assertTrue(host.slot(alex, "Town Mayor") >= 0 && host.slot(alex, "Wanderer") >= 0);
    }

    @Test
    @Order(15)
    void regulatorTogglesAndTotals() {
        // Found by the name set in test 10, since other collectors may exist by now.
        RCollectorInventory collector = RDQ.getInstance().getSettings().getCollectors().values().stream().filter(c -> "Farm".equals(c.getCustomName())).findFirst().orElseThrow();
        double bank = collector.getBankVault();
        double money = VaultPlugin.balance(alex.getUniqueId());
        host.run("Alex", "cmd Alex rq regulator");
        boolean on = collector.isToggle();
        // A shift click on the machine's entry flips its on state.
        host.click(alex, "Collector - Farm", "shift");
        assertEquals(!on, collector.isToggle());
        // The totals ask for a second click; then a plain click drains every bank, shift starts every machine.
        assertTrue(has(host.click(alex, "Total Machines", "left"), "again"), "confirm");
        // The second plain click drains the banks, and the drained 879 value moves into Alex's
        // balance.
        assertTrue(has(host.click(alex, "Total Machines", "left"), "drained"));
        assertEquals(0.0, collector.getBankVault());
        assertEquals(money + bank, VaultPlugin.balance(alex.getUniqueId()));
        // A plain click first, since the totals ask for a second click, then shift starts the
        // machines.
        host.click(alex, "Total Machines", "left");
        assertTrue(has(host.click(alex, "Total Machines", "shift"), "started"));
        assertTrue(collector.isToggle());
    }

    @Test
    @Order(16)
    void shopSellsEachMachineAndStatsShowTheDay() {
        // Ample money and raindrops so all three purchases go through.
        host.run("Alex", "cmd console eco give Alex 100000", "cmd console rq money set Alex 5000", "cmd console rq confirm", "cmd Alex rq shop", "gui Alex");
        for (String name : new String[] {"Auto Craft Hopper", "Quantum Storage", "Melon Wand"}) {
            assertTrue(has(host.click(alex, name, "left"), "Purchased"), name);
        }
        assertTrue(alex.getInventory().contains(Material.HOPPER) && alex.getInventory().contains(Material.STICK));
        host.run("Alex", "cmd Alex rq stats");
        assertTrue(title(alex).contains("Statistics"));
        // The quest done today, in test 8, is listed on the stats screen.
        assertTrue(host.slot(alex, "Collector's Chest") >= 0, "the quest done today is listed");
    }

    @Test
    @Order(17)
    void regulatorBanksOfAQuantumStorage() {
        ((QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage")).setVaultStorageCost(1);
        // The storage from test 12 was picked up, so the first entry in the map is this new one.
        assertNotNull(place(alex, "Quantum Storage", 16));
        RStorage storage = RDQ.getInstance().getSettings().getQStorage().values().iterator().next();
        double money = VaultPlugin.balance(alex.getUniqueId());
        host.run("Alex", "cmd Alex rq regulator");
        host.click(alex, "Quantum Storage", "left");
        host.run("Alex", "type Alex 40");
        host.click(alex, "Deposit", "left");
        // Depositing 40 into the storage bank through the regulator leaves 40 in it.
        assertEquals(40.0, storage.getBankVault());
        host.click(alex, "Quantum Storage", "right");
        host.run("Alex", "type Alex 15");
        host.click(alex, "Withdraw", "left");
        assertEquals(25.0, storage.getBankVault());
        // Withdrawing 15 leaves 25, so Alex is down 40 − 15 = 25 overall.
        assertEquals(money - 25, VaultPlugin.balance(alex.getUniqueId()));
    }

    @Test
    @Order(18)
    void questItemsCountOverInventoryAndPouchAndOnlyTheAmountIsTaken() {
        // A fresh player, so no quest history or pouch content from the other tests.
        HostPlayer cy = host.join("Cy", true);
        for (int inPouch : new int[]{6, 10}) {
            // Clearing the quest dates lets the same quest complete again in the second pass.
            data(cy).getQuestDates().clear();
            host.run("Cy", "give Cy diamond_block " + inPouch, "cmd Cy rq pouch 1");
            // The blocks go into pouch 1 by shift click, then 4 more are given to the inventory
            // before the quests window opens.
            host.run("Cy", "click Cy " + raw(cy.getInventory().first(Material.DIAMOND_BLOCK)) + " shift", "close Cy", "give Cy diamond_block 4", "cmd Cy rq quests");
            assertTrue(has(host.click(cy, "Diamond Broker", "left"), "Quest complete"), "with " + inPouch + " in the pouch");
            assertFalse(cy.getInventory().contains(Material.DIAMOND_BLOCK));
            host.run("Cy", "close Cy", "cmd Cy rq pouch 1");
            // Ten blocks are taken: with 6 in the pouch and 4 in the inventory none are left; with
            // 10 in the pouch, all 4 from the inventory and 6 from the pouch go, leaving 4.
            assertEquals(inPouch - 6, cy.getOpenInventory().getTopInventory().all(Material.DIAMOND_BLOCK).values().stream().mapToInt(ItemStack::getAmount).sum());
            host.run("Cy", "close Cy");
        }
    }

    @Test
    @Order(99)
    void pouchAndTrustOutliveARestart() throws Exception {
        // Kept before the restart because the player object is replaced.
        UUID alexId = alex.getUniqueId();
        host.stop();
        // Starting again under the same name reuses the host's data, so what was saved before the
        // stop must come back.
        host = TestHost.start("screens", host.console.DEFAULT_PLUGINS, false);
        alex = host.join("Alex", true);
        host.run("Alex", "cmd Alex rq pouch 1");
        // The 5 cod put in pouch 1 during test 7 are back.
        assertEquals(new ItemStack(Material.COD, 5), alex.getOpenInventory().getTopInventory().getItem(0));
        RCollectorInventory collector = RDQ.getInstance().getSettings().getCollectors().values().stream()
                .filter(c -> c.getPlayer().equals(alexId.toString())).findFirst().orElseThrow();
        assertTrue(collector.getParty().contains(bob.getUniqueId().toString()));
        assertEquals("Farm", collector.getCustomName());
        // Running when the server stopped, it collects after the start (its chest put back, as a world keeps it).
        Block chest = alex.getWorld().getBlockAt(10, 64, 0);
        chest.setType(Material.CHEST);
        // Two stone are dropped next to the chest and 80 ticks are run; the collector must have
        // picked them up.
        host.run("Alex", "drop STONE 2 12 64 0", "tick 80");
        assertTrue(((Chest) chest.getState()).getBlockInventory().contains(Material.STONE, 2));
    }
}
