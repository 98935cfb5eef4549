/*
 * Tests for the machine banks, the Active Suffix toggle and the regulator, run on one shared test
 * server per class and in @Order sequence, because later tests depend on what earlier ones leave.
 * The auto crafter and quantum storage that tests 2 and 3 create are fetched again in test 5, and
 * the 70 left in the crafter's Vault bank comes from test 2. The helpers drive the host: bank
 * clicks a button, types an amount into the anvil and confirms, and place selects an item by
 * display name and places it. data and money read the plugin's player record and the Vault
 * balance, which the assertions compare with the messages sent to the player.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.Passives.QStorage;
import host.HostBlock;
import host.HostPlayer;
import host.plugins.VaultPlugin;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

/** The Atomic Hopper bought and used, the machines' own bank screens, the suffix toggle and the regulator's shift+right click (issues 8 and 10). */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MachineBanksTest {
    /**
     * One server for the whole class, started in start and stopped in stop, so state carries from
     * test to test.
     */
    TestHost host;
    HostPlayer alex;
    HostPlayer bob;

    @BeforeAll
    void start() throws Exception {
        host = TestHost.start("machinebanks");
        alex = host.join("Alex", true);
        bob = host.join("Bob", false);
    }

    @AfterAll
    void stop() {
        host.stop();
    }



    /** Opens the bank button's anvil with that click, types the amount and confirms; returns what was sent. */
    List<String> bank(String button, String kind, String amount) {
        // The click kind picks the bank: in these tests left is Vault money and right is
        // raindrops.
        host.click(alex, button, kind);
        host.run("Alex", "type Alex " + amount);
        // Only the Confirm click's messages are returned; whatever opening the anvil or typing
        // sent is dropped.
        return host.click(alex, "Confirm", "left");
    }

    /** Holds the RDQ item named so and places it at (x, 64, 0). */
    void place(String name, int x) {
        ItemStack[] items = alex.getInventory().getContents();
        // The loop does not stop at a match, so if several items match, the last matching slot is
        // held; if none match, the held slot is unchanged and whatever is held gets placed.
        for (int i = 0; i < items.length; i++)
            if (items[i] != null && items[i].hasItemMeta() && items[i].getItemMeta().getDisplayName().contains(name)) alex.getInventory().setHeldItemSlot(i);
        host.run("Alex", "place Alex " + x + " 64 0");
    }

    RPlayer data(HostPlayer p) {
        return RDQ.getInstance().getSettings().getPlayers().get(p.getUniqueId());
    }

    double money() {
        return VaultPlugin.balance(alex.getUniqueId());
    }

    static boolean has(List<String> sent, String text) {
        // A substring match, so any message that contains the text counts.
        return sent.stream().anyMatch(m -> m.contains(text));
    }

    @Test
    @Order(1)
    void atomicHopperBoughtThenUsed() {
        // Alex gets 20000 Vault money and 1000 raindrops (the set needs rq confirm) before the
        // shop opens.
        host.run("Alex", "cmd console eco give Alex 20000", "cmd console rq money set Alex 1000", "cmd console rq confirm", "cmd Alex rq shop");
        // A slot of -1 means the item is not in the open screen, because Alex does not own Atomic
        // Deformation yet.
        assertEquals(-1, host.slot(alex, "Atomic Hopper"), "offered only with the passive");
        host.run("Alex", "cmd Alex rq passives");
        assertTrue(has(host.click(alex, "Atomic Deformation", "left"), "purchased"));
        assertTrue(data(alex).getPassivesOwned().contains("adeformation"));
        host.run("Alex", "cmd Alex rq shop");
        double before = money();
        assertTrue(has(host.click(alex, "Atomic Hopper", "left"), "Purchased: "));
        // The hopper costs 2500 Vault money; the 75 raindrops are what is left of the 1000 after
        // both the passive and the hopper.
        assertEquals(before - 2500, money());
        assertEquals(75.0, data(alex).getRaindrops());
        host.run("Alex", "close Alex");
        place("Atomic Hopper", 2);
        // Level 5 is enough for a bottle; the left interact puts it in slot 0 of the hopper at (2,
        // 64, 0).
        alex.setLevel(5);
        assertTrue(has(host.run("Alex", "interact Alex left 2 64 0"), "Your experience was bottled!"));
        assertEquals(new ItemStack(Material.EXPERIENCE_BOTTLE), ((HostBlock) alex.getWorld().getBlockAt(2, 64, 0)).getInventory().getItem(0));
    }

    @Test
    @Order(2)
    void autoCraftHopperBankOnItsScreen() {
        data(alex).addPassive("mechanization");
        data(alex).addPassive("condense");
        ((Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization")).setUseVaultCost(1);
        host.run("Alex", "cmd console rq give Alex autocrafthopper 1");
        place("Auto Craft", 4);
        host.run("Alex", "interact Alex left 4 64 0");
        // Slots 12 to 14, 21 to 23 and 30 to 32 form the 3x3 recipe grid, filled with one
        // cobblestone each; clicks 53 and 9 then act on that recipe before the screen is reopened.
        for (int slot : new int[]{12, 13, 14, 21, 22, 23, 30, 31, 32}) alex.getOpenInventory().getTopInventory().setItem(slot, new ItemStack(Material.COBBLESTONE));
        host.run("Alex", "click Alex 53", "click Alex 9", "close Alex", "interact Alex left 4 64 0");
        // Takes the first auto crafter in the map, which is the one just placed when this class
        // has made only one.
        RAutoCraftInventory crafter = RDQ.getInstance().getSettings().getAutoCrafters().values().iterator().next();
        double money = money(), raindrops = data(alex).getRaindrops();
        // Left click is Vault money, right click raindrops, as the button's lore says.
        String lore = alex.getOpenInventory().getTopInventory().getItem(host.slot(alex, "Deposit")).getItemMeta().getLore().toString();
        assertTrue(lore.contains("Left click to deposit $"), lore);
        // Depositing 100 reports the player's new Vault balance, money - 100.
        assertTrue(has(bank("Deposit", "left", "100"), "Balance: $" + (money - 100)));
        bank("Deposit", "right", "20");
        // Trace: the Vault bank holds 100 and the raindrop bank 20, the player loses the same
        // amounts.
        assertEquals(100.0, crafter.getBankVault());
        assertEquals(20.0, crafter.getBankCustom());
        assertEquals(money - 100, money());
        assertEquals(raindrops - 20, data(alex).getRaindrops());
        bank("Withdraw Funds", "left", "30");
        bank("Withdraw Funds", "right", "5");
        // 100 - 30 leaves 70 and 20 - 5 leaves 15, so the player is down by a net 70 money and 15
        // raindrops.
        assertEquals(70.0, crafter.getBankVault());
        assertEquals(15.0, crafter.getBankCustom());
        assertEquals(money - 70, money());
        assertEquals(raindrops - 15, data(alex).getRaindrops());
        // More than the bank holds is refused; more than the player has is not taken.
        assertTrue(has(bank("Withdraw Funds", "left", "500"), "Withdrawal failed"));
        assertTrue(has(bank("Deposit", "left", "1000000"), "do not have that much"));
        // Neither refused attempt changed the bank or the player's balance.
        assertEquals(70.0, crafter.getBankVault());
        assertEquals(money - 70, money());
    }

    @Test
    @Order(3)
    void quantumStorageBankOnItsScreen() {
        data(alex).addPassive("qstorage");
        QStorage passive = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");
        passive.setVaultStorageCost(1);
        passive.setUseVaultCost(1);
        host.run("Alex", "cmd console rq give Alex qstorage 1");
        place("Quantum Storage", 6);
        // Alex gets one stone, and the right click opens the storage's screen.
        host.run("Alex", "give Alex stone 1", "interact Alex right 6 64 0");
        RStorage storage = RDQ.getInstance().getSettings().getQStorage().values().iterator().next();
        double money = money(), raindrops = data(alex).getRaindrops();
        assertTrue(has(bank("Deposit Funds", "left", "40"), "Balance: $" + (money - 40)));
        bank("Deposit Funds", "right", "10");
        assertEquals(40.0, storage.getBankVault());
        assertEquals(10.0, storage.getBankCustom());
        bank("Withdraw Money", "left", "15");
        bank("Withdraw Money", "right", "4");
        // 40 - 15 leaves 25 and 10 - 4 leaves 6.
        assertEquals(25.0, storage.getBankVault());
        assertEquals(6.0, storage.getBankCustom());
        assertEquals(money - 25, money());
        assertEquals(raindrops - 6, data(alex).getRaindrops());
        // 26 is one more than the 25 the Vault bank holds, so it is refused.
        assertTrue(has(bank("Withdraw Money", "left", "26"), "Withdrawal failed"));
        // Text that is not a number is rejected with the valid-number message.
        assertTrue(has(bank("Deposit Funds", "right", "lots"), "valid positive number"));
        assertEquals(25.0, storage.getBankVault());
        assertEquals(money - 25, money());
    }

    @Test
    @Order(4)
    void activeSuffixToggles() {
        host.run("Alex", "cmd Alex rq titles");
        // The current state is read first, so the test holds whichever way the suffix starts.
        boolean on = data(alex).getActiveSuffix();
        assertTrue(has(host.click(alex, "Active Suffix", "left"), on ? "turned off." : "toggled on."));
        assertEquals(!on, data(alex).getActiveSuffix());
        String lore = alex.getOpenInventory().getTopInventory().getItem(host.slot(alex, "Active Suffix")).getItemMeta().getLore().get(0);
        assertTrue(lore.contains(on ? "Not running" : "Running"), lore);
        // The second click restores the starting state.
        host.click(alex, "Active Suffix", "left");
        assertEquals(on, data(alex).getActiveSuffix());
        // Without the suffix permission Bob is told so and nothing changes.
        host.run("Bob", "perm Bob RaindropQuests.command.titles true", "cmd Bob rq titles");
        boolean bobs = data(bob).getActiveSuffix();
        assertTrue(has(host.click(bob, "Active Suffix", "left"), "You need "));
        assertEquals(bobs, data(bob).getActiveSuffix());
    }

    @Test
    @Order(5)
    void regulatorShiftRightStopsAllMachines() {
        RAutoCraftInventory crafter = RDQ.getInstance().getSettings().getAutoCrafters().values().iterator().next();
        RStorage storage = RDQ.getInstance().getSettings().getQStorage().values().iterator().next();
        crafter.setToggle(true);
        storage.setToggle(true);
        host.run("Alex", "cmd Alex rq regulator");
        // The first shift+right click only warns and asks for it again; the crafter stays on.
        assertTrue(has(host.click(alex, "Total Machines", "shiftright"), "again"));
        assertTrue(crafter.isToggle());
        assertTrue(has(host.click(alex, "Total Machines", "shiftright"), "stopped"));
        assertFalse(crafter.isToggle());
        assertFalse(storage.isToggle());
        // 70 is the Vault bank left from autoCraftHopperBankOnItsScreen.
        assertEquals(70.0, crafter.getBankVault(), "the banks stay");
    }
}
