/*
 * Integration tests that boot the plugin in a test host under target/run/<name>, drive it with
 * console and player commands, and then check its settings, files, statistics and saved data. Some
 * tests first delete the run folder and write config files into plugins/RDQ, so that the start
 * reads those settings. Tests that restart call TestHost.start again with the same run name, so
 * the new start reads what the previous stop left on disk. Each test stops its last host in a
 * finally block, while intermediate hosts are stopped inline before the next start.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RLocation;
import host.Console;
import host.HostPlayer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import me.clip.placeholderapi.PlaceholderAPI;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

/** Start, stop and reload. */
class StartTest {
    /**
     * A start with default settings must load 30 passives and create passives.yml, the database
     * file and the log file in the run folder, and then answer a player's info command.
     */
    @Test
    void startLoadsDefaultsAndAnswersCommands() throws Exception {
        TestHost host = TestHost.start("start");
        try {
            assertEquals(30, RDQ.getInstance().getSettings().getPassivesMap().size());
            assertTrue(new File("target/run/start/plugins/RDQ/passives.yml").isFile());
            assertTrue(new File("target/run/start/plugins/RDQ/bin/db/raindrops.db.mv.db").isFile());
            assertTrue(new File("target/run/start/plugins/RDQ/bin/logs/rdq.log").isFile());
            host.join("Alex", true);
            // host.run hands back the messages sent during the commands, and the assertion prints
            // them if no message names Raindrops.
            List<String> sent = host.run("Alex", "cmd Alex rq info");
            assertTrue(sent.stream().anyMatch(m -> m.contains("Raindrops")), sent.toString());
        } finally {
            host.stop();
        }
    }

    /**
     * With Economy.Custom false and PlaceholderAPI as the plugin list, clicking Auto Craft in the
     * regulator menu must keep a Regulator menu open rather than switch to a crafter bank.
     */
    @Test
    void withNoCurrencyTheRegulatorOpensNoCrafterBank() throws Exception {
        File data = new File("target/run/nocurrency/plugins/RDQ");
        // Deletes target/run/nocurrency, two levels above the data folder, so no earlier run's
        // data is read, then recreates plugins/RDQ for the config file.
        FileUtils.deleteDirectory(data.getParentFile().getParentFile());
        data.mkdirs();
        Files.writeString(new File(data, "config.yml").toPath(), "Economy:\n  Custom: false\n");
        TestHost host = TestHost.start("nocurrency", "PlaceholderAPI", false);
        try {
            HostPlayer alex = host.join("Alex", true);
            // A vault cost of 1 on mechanization puts the auto-craft path on the money branch,
            // which this configuration has no currency for.
            RDQ.getInstance().getSettings().getPassivesMap().get("mechanization").setUseVaultCost(1);
            UUID id = UUID.randomUUID();
            // Registers one auto-crafter owned by Alex at 1, 64, 1 in Alex's world, so the
            // regulator has a machine to offer.
            RDQ.getInstance().getSettings().getAutoCrafters().put(id, new RAutoCraftInventory(id.toString(), alex.getUniqueId().toString(), false, false, false, new HashSet<>(),
                    0, 0, new RLocation(UUID.randomUUID().toString(), alex.getWorld().getUID().toString(), 1, 64, 1), new HashSet<>(), new HashSet<>(), "", "LEATHER"));
            host.run("Alex", "cmd Alex rq regulator");
            host.click(alex, "Auto Craft", "left");
            // The open inventory title is passed as the failure message, so a wrong menu shows its
            // name.
            assertTrue(alex.getOpenInventory().getTitle().contains("Regulator"), alex.getOpenInventory().getTitle());
        } finally {
            host.stop();
        }
    }

    /**
     * After a confirmed reload, the plugin must still hold its passives, controller and item
     * handler, and must answer commands with only one set of listeners and timers running.
     */
    @Test
    void reloadAfterConfirmStillAnswers() throws Exception {
        File data = new File("target/run/reload/plugins/RDQ");
        FileUtils.deleteDirectory(data.getParentFile().getParentFile());
        data.mkdirs();
        // The admin notification setting written here drives the later check that exactly one
        // payout notice is logged over 1200 ticks.
        Files.writeString(new File(data, "config.yml").toPath(), "AdminNotify: 1\n");
        // A settings file that does not parse is left for its owner to mend, not saved over.
        Files.writeString(new File(data, "web.yml").toPath(), "ApiKey: [broken\n");
        TestHost host = TestHost.start("reload", Console.DEFAULT_PLUGINS, false);
        List<String> logged = new CopyOnWriteArrayList<>();
        // Collects every log message of the plugin's logger. The list is a CopyOnWriteArrayList,
        // so records published from scheduler threads can be added while the test reads it.
        RDQ.getInstance().getLogger().addHandler(new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        try {
            // The reload takes effect only after the confirm command, and settle then gives it
            // time to finish before the checks.
            host.console.exec("cmd console rq reload");
            host.console.exec("cmd console rq confirm");
            host.console.settle(30000);
            assertEquals(30, RDQ.getInstance().getSettings().getPassivesMap().size());
            assertNotNull(RDQ.getInstance().getSettings().getController());
            assertNotNull(RDQ.getInstance().getSettings().getItemHandler());
            host.join("Alex", true);
            // A single zombie kill: if the first load's listeners were still registered, the count
            // below would be 2.
            List<String> sent = host.run("Alex", "cmd Alex rq info", "kill Alex zombie");
            assertTrue(sent.stream().anyMatch(m -> m.contains("Raindrops")), sent.toString());
            // The listeners of the first load are gone: a kill counts once.
            assertEquals(1, RStatisticsController.getPlayerStatValue(host.console.player("Alex").getUniqueId(), "zombie"));
            // The reload is told and reaches ready; the admin notification timer of the first load is gone.
            assertTrue(logged.stream().anyMatch(m -> m.contains("RDQ configuration reloaded.")), logged.toString());
            assertTrue(logged.stream().anyMatch(m -> m.contains("RDQ is ready!")), logged.toString());
            // Cleared so that the count below covers only messages logged during the next 1200
            // ticks.
            logged.clear();
            host.run("Alex", "tick 1200");
            assertEquals(1, logged.stream().filter(m -> m.contains("Raindrops paid out today")).count(), logged.toString());
            assertEquals("ApiKey: [broken\n", Files.readString(new File(data, "web.yml").toPath()));
        } finally {
            host.stop();
        }
    }

    /**
     * Money set before a stop must be on the player's record after the next start in the same run
     * folder.
     */
    @Test
    void dataSavedAtStopIsReadAtNextStart() throws Exception {
        TestHost host = TestHost.start("restart");
        host.join("Alex", false);
        // The money change applies only once the confirm command follows it.
        host.run("Alex", "cmd console rq money set Alex 25", "cmd console rq confirm");
        host.stop();
        // The stopped host's console supplies DEFAULT_PLUGINS here, and the same run name makes
        // this start read the saved data.
        host = TestHost.start("restart", host.console.DEFAULT_PLUGINS, false);
        try {
            host.join("Alex", false);
            assertNotNull(RDQ.getInstance().getSettings().getPlayers().get(host.console.player("Alex").getUniqueId()));
            assertEquals(25.0, RDQ.getInstance().getSettings().getPlayers().get(host.console.player("Alex").getUniqueId()).getRaindrops());
        } finally {
            host.stop();
        }
    }

    /**
     * Runs three starts in one master-mode folder. A bounty and money are set in the first, then
     * claims, kills and gains happen around a backup and a reload in the second. The third checks
     * that none of them was lost or counted twice.
     */
    @Test
    void claimsKillsAndAdminTotalsOutliveBackupsAReloadAndRestarts() throws Exception {
        // A master (it keeps the admin totals) with no bounty safe time and a backup every 200 ticks.
        Path data = Path.of("target/run/keep/plugins/RDQ");
        FileUtils.deleteDirectory(data.getParent().getParent().toFile());
        Files.createDirectories(data.resolve("bin/assets"));
        // WebTest.freePort gives the master's web service a port nothing else holds, and
        // bin/assets above is the folder it serves.
        Files.writeString(data.resolve("database.yml"), "Server:\n  Master:\n    Enabled: true\n    Port: " + WebTest.freePort() + "\n");
        Files.writeString(data.resolve("bounties.yml"), "SafeTime: 0\n");
        Files.writeString(data.resolve("config.yml"), "Timers:\n  Backup: 10\n");
        TestHost host = TestHost.start("keep", Console.DEFAULT_PLUGINS, false);
        host.join("Alex", true);
        host.join("Bea", false);
        // Alex sets his own money to 100 and puts a 15-raindrop bounty on Bea, confirming each
        // command.
        host.run("Alex", "cmd Alex rq money set Alex 100", "cmd Alex rq confirm", "cmd Alex rq bounty create Bea raindrops 15", "cmd Alex rq confirm");
        host.stop();
        // The bounty loaded at this start is claimed; kills and money gains go through a backup and a reload.
        host = TestHost.start("keep", Console.DEFAULT_PLUGINS, false);
        host.join("Alex", true);
        host.join("Bea", false);
        // The bounty came from disk at this start, so claiming it shows the stop saved it.
        assertTrue(host.run("Alex", "kill Alex Bea").contains("Bounty claimed on: Bea!"));
        // Three zombie kills are split by a backup (tick 250 passes the 200-tick interval) and by
        // a confirmed reload, each with a money gain of 5 in between.
        host.run("Alex", "kill Alex zombie", "cmd console rq money add Alex 5", "cmd console rq confirm", "tick 250", "kill Alex zombie",
                "cmd console rq reload", "cmd console rq confirm", "kill Alex zombie", "cmd console rq money add Alex 5", "cmd console rq confirm");
        host.stop();
        host = TestHost.start("keep", Console.DEFAULT_PLUGINS, false);
        try {
            HostPlayer alex = host.join("Alex", true);
            // A claimed bounty must not come back from the saved data.
            assertTrue(RDQ.getInstance().getSettings().getBounties().isEmpty());
            // Each of the three kills counts once across backup, reload and restart.
            assertEquals(3, RStatisticsController.getPlayerStatValue(alex.getUniqueId(), "zombie"));
            // The day's raindrops: the claim (15 and a 1.5 bonus) and the two gains of 5.
            assertEquals("26.5", PlaceholderAPI.setPlaceholders(alex, "%RDQ_raindrops_day%"));
        } finally {
            host.stop();
        }
    }

    /**
     * Machines broken after a restart must not reappear at the next start, and data changed after
     * the restart (a kill, a new collector) must still be saved at stop.
     */
    @Test
    void machinesBrokenAfterARestartStayGoneAndTheStopStillSaves() throws Exception {
        TestHost host = TestHost.start("machines-restart");
        HostPlayer alex = host.join("Alex", true);
        // Gives Alex the collector and mechanization passives before the machines are placed.
        RDQ.getInstance().getSettings().getPlayers().get(alex.getUniqueId()).addPassive("collector");
        RDQ.getInstance().getSettings().getPlayers().get(alex.getUniqueId()).addPassive("mechanization");
        place(host, alex, "collector", "10 64 10");
        place(host, alex, "autocrafthopper", "20 64 10");
        host.stop();
        host = TestHost.start("machines-restart", Console.DEFAULT_PLUGINS, false);
        alex = host.join("Alex", true);
        // Breaks both machines placed in the first run, records one kill, and then places a new
        // collector at 12 64 10.
        host.run("Alex", "break Alex 10 64 10", "break Alex 20 64 10", "kill Alex zombie");
        place(host, alex, "collector", "12 64 10");
        host.stop();
        host = TestHost.start("machines-restart", Console.DEFAULT_PLUGINS, false);
        try {
            alex = host.join("Alex", true);
            // Only the new collector is left, no auto-crafter survives, a single block entry
            // remains, and the kill was saved.
            assertEquals(1, RDQ.getInstance().getSettings().getCollectors().size());
            assertTrue(RDQ.getInstance().getSettings().getAutoCrafters().isEmpty());
            assertEquals(1, RDQ.getInstance().getSettings().getBlocks().size());
            assertEquals(1, RStatisticsController.getPlayerStatValue(alex.getUniqueId(), "zombie"));
        } finally {
            host.stop();
        }
    }

    /** Gives the RDQ item through the command, holds it and places it. */
    private static void place(TestHost host, HostPlayer player, String item, String at) {
        // Clearing first means the given item is expected in slot 0, the slot that is then held
        // for the place command.
        player.getInventory().clear();
        host.run(player.getName(), "cmd console rq give " + player.getName() + " " + item + " 1");
        player.getInventory().setHeldItemSlot(0);
        host.run(player.getName(), "place " + player.getName() + " " + at);
    }
}
