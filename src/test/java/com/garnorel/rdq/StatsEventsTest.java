/*
 * Statistics, kill handling, bounty claims and timed tasks are tested on one host that all tests
 * share. Before the tests, start runs a first start with defaults and records Bo's kills, then
 * edits the saved config files and starts again, so the second start reads the admin's settings.
 * Alex, Bo and Cy stay joined through all tests, and settings, balances and statistics carry over
 * between them, so each test asserts on values it produces itself or that the setup left. The host
 * is stopped once, after all tests.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RAdmin;
import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Settings.Settings;
import com.garnorel.rdq.Settings.Utils;
import host.Console;
import host.HostLivingEntity;
import host.HostPlayer;
import host.plugins.MythicMobsPlugin;
import host.plugins.VaultPlugin;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Statistics and kills (BucketEvents, EntityEvents) and the schedulers. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class StatsEventsTest {
    /**
     * Started in start() and shared by every test because of the per-class lifecycle.
     */
    private TestHost host;
    private HostPlayer alex;
    private HostPlayer bo;
    private HostPlayer cy;

    @BeforeAll
    void start() throws Exception {
        // The second start reads what an admin set: no bounty safe time, backups every 25 seconds,
        // random quest mode, and master mode (a free port for its web service).
        // The first start has the defaults (Kills.Spawner false): Bo's spawner kill is not counted.
        TestHost first = TestHost.start("stats");
        first.join("Bo", false);
        // The spawner argument marks the first kill as a spawner mob's, which defaults do not
        // count, so only the second skeleton kill counts.
        first.run("Bo", "kill Bo skeleton spawner", "kill Bo skeleton");
        first.stop();
        // Each edit fails at once if the expected default line is missing, instead of silently
        // leaving the setting as it was.
        edit("config.yml", "  Spawner: false", "  Spawner: true");
        edit("bounties.yml", "SafeTime: 259200", "SafeTime: 0");
        // A backup interval of 25 seconds is 500 ticks at 20 ticks per second, the interval the
        // tests below rely on.
        edit("config.yml", "  Backup: 86400", "  Backup: 25");
        edit("config.yml", "  Random: false", "  Random: true");
        // The 2-second quest cooldown is what the 2100 ms sleep in schedulersBackUpResetAndRoll
        // waits out.
        edit("config.yml", "  CoolDown: 86400", "  CoolDown: 2");
        edit("config.yml", "AdminTask: 60", "AdminTask: 1");
        int port;
        // Port 0 lets the system choose a free port, and the socket is closed again before the
        // plugin binds that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        edit("database.yml", "    Enabled: false", "    Enabled: true");
        edit("database.yml", "    Port: 8080", "    Port: " + port);
        // The web service of master mode serves this folder (web assets are not this test's part).
        Files.createDirectories(Path.of("target/run/stats/plugins/RDQ/bin/assets"));
        host = TestHost.start("stats", Console.DEFAULT_PLUGINS, false);
        alex = host.join("Alex", true);
        bo = host.join("Bo", false);
        cy = host.join("Cy", false);
    }

    /**
     * Pattern.quote makes the search text literal, and replaceFirst changes only its first
     * occurrence in the file.
     */
    private static void edit(String file, String from, String to) throws Exception {
        Path path = Path.of("target/run/stats/plugins/RDQ", file);
        String text = Files.readString(path);
        assertTrue(text.contains(from), from);
        Files.writeString(path, text.replaceFirst(Pattern.quote(from), to));
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    private static double stat(HostPlayer player, String id) {
        return RStatisticsController.getPlayerStatValue(player.getUniqueId(), id);
    }

    @Test
    void bucketsAndFallsAreCounted() {
        // With a lava bucket in hand, the empty places lava and the fill gathers it.
        bo.getInventory().setItemInMainHand(new ItemStack(Material.LAVA_BUCKET));
        host.run("Bo", "bucket Bo empty 5 64 5", "bucket Bo fill 5 64 5", "fall Bo 20", "fall Bo 5");
        assertEquals(1, stat(bo, RStat.LAVA_PLACED.name()));
        assertEquals(1, stat(bo, RStat.LAVA_GATHERED.name()));
        assertEquals(1, stat(bo, RStat.BUCKETS_EMPTIED.name()));
        assertEquals(1, stat(bo, RStat.BUCKETS_FILLED.name()));
        // One empty plus one fill gives 2 bucket actions.
        assertEquals(2, stat(bo, RStat.BUCKET_ACTIONS.name()));
        assertEquals(0, stat(bo, RStat.WATER_PLACED.name()));
        // The longest fall keeps the larger of the falls of 20 and 5.
        assertEquals(20, stat(bo, RStat.LONGEST_FALL.name()));
    }

    @Test
    void killsCountByTypeBossesAndSpawnerMobsPerSetting() {
        assertEquals(1, stat(bo, "skeleton"), "the spawner kill of the first start, with Kills.Spawner false, was not counted");
        // Two zombie kills, one wither (counted as a boss), and one spawner skeleton, which now
        // counts because Kills.Spawner is true.
        host.run("Bo", "kill Bo zombie", "kill Bo zombie", "kill Bo wither", "kill Bo skeleton spawner");
        assertEquals(2, stat(bo, "zombie"));
        assertEquals(1, stat(bo, "wither"));
        assertEquals(1, stat(bo, RStat.TOTAL_BOSS_KILLS.name()));
        assertEquals(2, stat(bo, "skeleton"), "Kills.Spawner is true");
        // A MythicMobs mob is left to its own listener.
        MythicMobsPlugin.defineMob("SkeletonKing", "SKELETON");
        // The event is fired directly on the plugin manager for an entity marked as a MythicMobs
        // mob, and the skeleton count must stay at 2.
        HostLivingEntity king = (HostLivingEntity) bo.getWorld().spawnEntity(bo.getLocation(), EntityType.SKELETON);
        MythicMobsPlugin.markMythic(king, "SkeletonKing");
        king.setKiller(bo);
        host.server.getPluginManager().callEvent(new EntityDeathEvent(king, new ArrayList<>()));
        host.console.settle(5000);
        assertEquals(2, stat(bo, "skeleton"));
        // A death in lava counts without a killer.
        cy.setLastDamageCause(new EntityDamageEvent(cy, EntityDamageEvent.DamageCause.LAVA, 4));
        host.server.getPluginManager().callEvent(new EntityDeathEvent(cy, new ArrayList<>()));
        assertEquals(1, stat(cy, RStat.LAVA_DEATHS.name()));
    }

    @Test
    void killingABountyTargetClaimsIt() throws Exception {
        alex.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND, 3));
        // The creator pays the 50 that goes with the items.
        VaultPlugin.setBalance(alex.getUniqueId(), 50);
        // Alex's balance falls from 50 to 0 because the bounty's 50 is taken from him.
        host.run("Alex", "cmd Alex rq bounty create Cy items 50", "cmd Alex rq confirm");
        assertEquals(0.0, VaultPlugin.balance(alex.getUniqueId()));
        // Sets the bounty's raindrops to 10 directly, so the raindrop payout can be checked.
        Utils.getBounty(cy.getUniqueId().toString()).setRaindrops(10);
        host.console.settle(5000);
        host.console.settle(5000);
        double money = VaultPlugin.balance(bo.getUniqueId());
        double drops = RDQ.getInstance().getSettings().getPlayers().get(bo.getUniqueId()).getRaindrops();
        List<String> sent = host.run("Bo", "kill Bo Cy");
        assertTrue(sent.containsAll(List.of("Bounty claimed on: Cy!", "Bonus funds received!", "Items received from bounty!")), sent.toString());
        // The claimer gets 50 plus 5 and 10 plus 1 raindrops below, a bonus of a tenth on top of
        // each, matching the 15 and 1.5 in StartTest.
        assertEquals(money + 55, VaultPlugin.balance(bo.getUniqueId()));
        assertEquals(drops + 11, RDQ.getInstance().getSettings().getPlayers().get(bo.getUniqueId()).getRaindrops());
        assertEquals(new ItemStack(Material.DIAMOND, 3), bo.getInventory().getItem(bo.getInventory().first(Material.DIAMOND)));
        assertNull(Utils.getBounty(cy.getUniqueId().toString()));
        assertEquals(1, stat(bo, RStat.BOUNTY_KILLS.name()));
        assertEquals(1, stat(cy, RStat.BOUNTY_DEATHS.name()));
        // Without a bounty a kill pays nothing, also after a backup (every 500 ticks here) reloaded the bounties.
        host.server.tick(500);
        host.console.settle(5000);
        assertNull(Utils.getBounty(cy.getUniqueId().toString()));
        assertFalse(host.run("Bo", "kill Bo Cy").contains("Bounty claimed on: Cy!"));
        assertEquals(money + 55, VaultPlugin.balance(bo.getUniqueId()));
    }

    @Test
    void schedulersBackUpResetAndRoll() throws Exception {
        Settings settings = RDQ.getInstance().getSettings();
        // Backups (every 500 ticks here) save and reload the data without doubling it.
        RBounty bounty = new RBounty("Alex", bo.getUniqueId().toString(), 5, 0, System.currentTimeMillis(), null);
        settings.getBounties().add(bounty);
        // 1000 ticks give two 500-tick backups, and there must still be exactly one bounty on Bo.
        host.server.tick(1000);
        host.console.settle(5000);
        assertEquals(1, settings.getBounties().stream().filter(b -> b.getTarget().equals(bo.getUniqueId().toString())).count());
        // Removed so that later kills of Bo in other tests find no bounty.
        settings.getBounties().removeIf(b -> b.getTarget().equals(bo.getUniqueId().toString()));

        // Master mode keeps one admin record; its daily totals are cleared once a day has passed.
        assertEquals(1, settings.getRAdmins().size());
        RAdmin admin = settings.getRAdmins().get(0);
        // Expected total after adding 7, taken before the timed tasks run.
        double gains = admin.getTotalCustom() + 7;
        admin.addCustom(alex.getUniqueId().toString(), 7);
        host.server.tick(1250);
        host.console.settle(5000);
        assertEquals(gains, settings.getRAdmins().get(0).getTotalCustom(), "not a day yet");
        // Moves the reset time 86,500,000 ms into the past, more than a day of 86,400,000 ms, so
        // the next admin task clears the totals.
        settings.getRAdmins().get(0).setReset(System.currentTimeMillis() - 86_500_000L);
        host.server.tick(1250);
        host.console.settle(5000);
        assertEquals(1, settings.getRAdmins().size());
        assertEquals(0, settings.getRAdmins().get(0).getTotalCustom());

        // Random quest mode rolls a new pool of Quests.Available quests every Quests.CoolDown seconds.
        assertEquals(1, settings.getRQuestPool().size());
        Set<String> first = new HashSet<>(settings.getRQuestPool().get(0).getQuestPool());
        assertEquals(5, first.size());
        // Sleeps 2100 ms, past the 2-second cooldown set in start, so the next tick can roll a new
        // pool.
        Thread.sleep(2100);
        List<String> sent = host.run("Alex", "tick 45");
        assertTrue(sent.stream().anyMatch(m -> m.contains("New quests available: ")), sent.toString());
        // No quest of the new pool may be one of the previous five.
        assertTrue(settings.getRQuestPool().get(0).getQuestPool().stream().noneMatch(first::contains), "IncludePrevious is false");
        assertEquals(1, settings.getRQuestPool().size());
    }

    @Test
    void craftingNotificationsArePrunedAfterTheirCooldown() {
        // The prune runs every 3600 ticks: an entry older than its passive's cooldown goes, a fresh one stays.
        var notifications = RDQ.getInstance().getSettings().getCraftingEvents().getForestryNotifications();
        long coolDown = RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getCoolDown();
        // Bo's entry is older than the forestry cooldown by one extra minute, while Cy's is set an
        // hour ahead.
        notifications.put(bo.getUniqueId(), System.currentTimeMillis() - coolDown * 1000L - 60_000L);
        notifications.put(cy.getUniqueId(), System.currentTimeMillis() + 3_600_000L);
        host.server.tick(3600);
        host.console.settle(5000);
        var pruned = RDQ.getInstance().getSettings().getCraftingEvents().getForestryNotifications();
        assertFalse(pruned.containsKey(bo.getUniqueId()));
        // Cy's fresh entry is expected to stay only when the cooldown is above 0, and to be pruned
        // too with a cooldown of 0.
        assertEquals(coolDown > 0, pruned.containsKey(cy.getUniqueId()));
    }
}
