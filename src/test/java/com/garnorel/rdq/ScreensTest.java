package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.Core.RPlayer;
import host.HostPlayer;
import host.plugins.LuckPermsPlugin;
import host.plugins.VaultPlugin;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

/** The menus and the screens behind them (notes/jobs.md §2 J2.1 and §3), through the host's verbs. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScreensTest {
    TestHost host;
    HostPlayer alex;
    HostPlayer bob;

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

    /** The first top slot whose item name contains the text, -1 if none. */
    int slot(HostPlayer p, String name) {
        Inventory top = p.getOpenInventory().getTopInventory();
        for (int i = 0; i < top.getSize(); i++) {
            ItemStack item = top.getItem(i);
            if (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().contains(name)) return i;
        }
        return -1;
    }

    /** Clicks the item with that name in the open window; returns what the player was sent. */
    List<String> click(HostPlayer p, String name, String kind) {
        int slot = slot(p, name);
        assertTrue(slot >= 0, name + " not in " + title(p));
        return host.run(p.getName(), "click " + p.getName() + " " + slot + " " + kind, "tick 25");
    }

    RPlayer data(HostPlayer p) {
        return (RPlayer) RDQ.getInstance().getSettings().getPlayers().get(p.getUniqueId());
    }

    static boolean has(List<String> sent, String text) {
        return sent.stream().anyMatch(m -> m.contains(text));
    }

    @Test
    @Order(1)
    void mainMenuButtonsOpenTheirScreens() {
        String[][] buttons = {{"Achievements", "Achievements"}, {"Passives", "Passives"}, {"Quests", "Quests"}, {"Regulator", "Regulator"},
                {"Statistics", "Statistics"}, {"Shop", "Shop"}, {"Titles", "Titles"}, {"Bounties", "Bounties"}};
        for (String[] b : buttons) {
            host.run("Alex", "cmd Alex rq main");
            assertTrue(title(alex).contains("RDQ Menu"));
            click(alex, b[0], "left");
            assertTrue(title(alex).contains(b[1]), b[0] + " opened " + title(alex));
            click(alex, "Return to Main", "left");
            assertTrue(title(alex).contains("RDQ Menu"), "return from " + b[0]);
        }
        // The ranks button needs the LuckPerms groups, which are not created yet.
        host.run("Alex", "cmd Alex rq main");
        assertTrue(has(click(alex, "Ranks", "left"), "Groups not created"));
        assertTrue(has(click(alex, "Web Dashboard", "left"), "WEB GUI"));
        String[][] commands = {{"stats", "Statistics"}, {"achievements", "Achievements"}, {"achievements all", "Achievements"}};
        for (String[] c : commands) {
            host.run("Alex", "cmd Alex rq " + c[0]);
            assertTrue(title(alex).contains(c[1]), c[0] + " opened " + title(alex));
        }
        assertTrue(slot(alex, "Pebble Picker") >= 0);
        assertTrue(has(host.run("Alex", "cmd Alex rq sage gui"), "not in a town"));
        // Bob lacks the command permissions: no window opens.
        assertFalse(host.run("Bob", "cmd Bob rq main").isEmpty());
        assertFalse(title(bob).contains("RDQ Menu"));
    }
}
