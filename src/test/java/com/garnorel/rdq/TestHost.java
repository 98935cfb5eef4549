package com.garnorel.rdq;

import host.Console;
import host.HostConsole;
import host.HostPlayer;
import host.HostServer;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.io.FileUtils;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** The host example in-process: the stand-in server with stand-in plugins and RDQ from the class path. */
public final class TestHost {
    public final Console console;
    public final HostServer server;

    private TestHost(Console console) {
        this.console = console;
        this.server = console.getServer();
    }

    /** Starts on a fresh data folder target/run/name (relative, as the H2 path needs), with the given stand-ins. */
    public static TestHost start(String name, String standIns, boolean fresh) throws Exception {
        System.setProperty("bstats.relocatecheck", "false");
        File root = new File("target/run/" + name);
        if (fresh) FileUtils.deleteDirectory(root);
        TestHost host = new TestHost(new Console(root, standIns));
        host.server.tick(1);
        host.server.enablePlugin(new RDQ(), "RDQ", "1.0.9");
        host.console.settle(30000);
        return host;
    }

    /** Starts fresh with the default stand-ins. */
    public static TestHost start(String name) throws Exception {
        return start(name, Console.DEFAULT_PLUGINS, true);
    }

    /** Runs verbs, lets the work they start settle, and returns what the player was sent meanwhile. */
    public List<String> run(String player, String... verbs) {
        HostPlayer p = console.player(player);
        p.clearMessages();
        for (String verb : verbs) {
            console.exec(verb);
            console.settle(10000);
        }
        return new ArrayList<>(p.getMessages());
    }

    /** Joins a player and lets the join settle. */
    public HostPlayer join(String name, boolean op) {
        console.exec("join " + name + (op ? " op" : ""));
        console.settle(10000);
        return console.player(name);
    }

    /** The first slot of the player's open window whose item name contains the text (ignoring case and colours), or -1. */
    public int slot(HostPlayer player, String name) {
        Inventory top = player.getOpenInventory().getTopInventory();
        for (int i = 0; i < top.getSize(); i++) {
            ItemStack item = top.getItem(i);
            if (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()
                    && HostConsole.strip(item.getItemMeta().getDisplayName()).toLowerCase().contains(name.toLowerCase())) return i;
        }
        return -1;
    }

    /** Clicks the item with that name in the open window; returns what the player was sent. */
    public List<String> click(HostPlayer player, String name, String kind) {
        int slot = slot(player, name);
        if (slot < 0) throw new AssertionError(name + " not in " + player.getOpenInventory().getTitle());
        return run(player.getName(), "click " + player.getName() + " " + slot + " " + kind, "tick 25");
    }

    public void stop() {
        server.stop();
    }
}
