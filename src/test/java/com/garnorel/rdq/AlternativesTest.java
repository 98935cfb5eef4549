/*
 * Starts one test server with AuraSkills, EcoJobs and HuskTowns loaded. Each test then drives RDQ
 * through host commands or Bukkit events it fires itself, and reads the result back as RDQ
 * statistics, skill levels, placeholder text, player messages or GUI contents. The per-class
 * lifecycle lets the non-static start and stop hooks build one host and one joined player that
 * every test shares. Statistics recorded on that player therefore persist from one test to the
 * next.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.RStatisticsController;
import host.HostConsole;
import host.HostPlayer;
import host.plugins.AuraSkillsPlugin;
import host.plugins.HuskTownsPlugin;
import java.util.Arrays;
import java.util.List;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Integrations with the alternative of each pair: AuraSkills, EcoJobs, HuskTowns, and no Vault: custom money only. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AlternativesTest {
    /**
     * Built once in start and stopped once in stop; every test runs commands and fires events
     * through it.
     */
    private TestHost host;
    /**
     * The shared player whose statistics stat() reads.
     */
    private HostPlayer alex;

    @BeforeAll
    void start() throws Exception {
        host = TestHost.start("alternatives", "PlaceholderAPI,AuraSkills,EcoJobs,HuskTowns,MythicMobs,DiscordSRV,Plan,LuckPerms", true);
        alex = host.join("Alex", true);
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    private double stat(String name) {
        // Looks up RDQ's recorded counter by the player's UUID and the statistic name, as a
        // double.
        return RStatisticsController.getPlayerStatValue(alex.getUniqueId(), name);
    }

    @Test
    void auraSkillsLevelUpsAndPiscatio() {
        // Feeding 150 mining XP gains one level, so the per-skill counter and the total
        // skill-level counter both read 1.0.
        host.run("Alex", "aura Alex mining 150");
        assertEquals(1.0, stat("MINING_LEVELS_GAINED"));
        assertEquals(1.0, stat("SKILL_LEVELS_GAINED"));
        var rPlayer = RDQ.getInstance().getSettings().getPlayers().get(alex.getUniqueId());
        // Adds the passive straight to the player's owned and toggled sets, with no command, so it
        // is live for the fishing XP that follows.
        rPlayer.getPassivesOwned().add("piscatio");
        rPlayer.getPassivesToggled().add("piscatio");
        // The console sets the balance with rq money set, whose rq confirm runs before the fishing
        // XP is fed, so the passive has Raindrops to work with when it fires.
        host.run("Alex", "cmd console rq money set Alex 1000", "cmd console rq confirm", "aura Alex fishing 10");
        assertEquals(1.0, stat("PISCATIO_USED"));
        assertTrue(AuraSkillsPlugin.level(alex.getUniqueId(), "fishing") > 1);
    }

    @Test
    void rqTokenLevelsUpThroughAuraSkills() {
        HostPlayer bea = host.join("Bea", false);
        host.run("Bea", "cmd console rq token Bea skilltoken excavation 1");
        // Picks the first stack whose persistent data holds a string under RDQ's "skill" key;
        // orElseThrow fails the test if the token never arrived.
        ItemStack token = Arrays.stream(bea.getInventory().getContents()).filter(i -> i != null && i.getType() != Material.AIR
                && i.getItemMeta().getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "skill"), PersistentDataType.STRING)).findFirst().orElseThrow();
        bea.getInventory().setItemInMainHand(token);
        // A left click in air with the token in the main hand is the event that uses it; settle
        // runs before the level is read.
        host.server.getPluginManager().callEvent(new PlayerInteractEvent(bea, Action.LEFT_CLICK_AIR, token, null, null));
        host.console.settle(10000);
        assertEquals(2, AuraSkillsPlugin.level(bea.getUniqueId(), "excavation"));
        assertEquals(1.0, RStatisticsController.getPlayerStatValue(bea.getUniqueId(), "EXCAVATION_USED"));
        // Not a master: admin rank commands are refused; the token screens level through mcMMO and Jobs Reborn only.
        assertTrue(host.run("Alex", "cmd Alex rq admin ranks add Bea rank1", "cmd Alex rq confirm").contains("Command must be initiated from master server!"));
        host.run("Bea", "cmd console rq give Bea skilltoken 1");
        // Takes the first non-air stack as the generic skill token that was just given.
        ItemStack all = Arrays.stream(bea.getInventory().getContents()).filter(i -> i != null && i.getType() != Material.AIR).findFirst().orElseThrow();
        bea.getInventory().setItemInMainHand(all);
        host.server.getPluginManager().callEvent(new PlayerInteractEvent(bea, Action.LEFT_CLICK_AIR, all, null, null));
        host.console.settle(10000);
        // The message list doubles as the failure text, so a mismatch shows what the player was
        // actually told.
        assertTrue(bea.getMessages().contains("Skill plugin not found. Cancelling GUI..."), bea.getMessages().toString());
        // EcoJobs levels exist here, yet the job token screen still refuses to open.
        host.run("Bea", "ecojobs Bea miner 10", "cmd console rq give Bea jobstoken 1");
        ItemStack jobs = Arrays.stream(bea.getInventory().getContents()).filter(i -> i != null && i.getType() != Material.AIR
                && i.getItemMeta().getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "job"), PersistentDataType.STRING)).findFirst().orElseThrow();
        bea.getInventory().setItemInMainHand(jobs);
        host.server.getPluginManager().callEvent(new PlayerInteractEvent(bea, Action.LEFT_CLICK_AIR, jobs, null, null));
        host.console.settle(10000);
        assertTrue(bea.getMessages().contains("Jobs Reborn not found. Cancelling GUI..."), bea.getMessages().toString());
    }

    @Test
    void ecoJobsLevelUpsAndPlaceholders() {
        host.run("Alex", "ecojobs Alex miner 150");
        assertEquals(1.0, stat("MINER_LEVELS_GAINED"));
        // Both placeholders render the level as a double string, so one miner level reads "1.0".
        assertEquals("1.0", PlaceholderAPI.setPlaceholders(alex, "%RDQ_job_miner_level%"));
        assertEquals("1.0", PlaceholderAPI.setPlaceholders(alex, "%RDQ_jobs_total%"));
        // Not a master, no quest pool: the daily totals echo back, the pool says so.
        assertEquals("raindrops_day Quest pool not enabled in configs", PlaceholderAPI.setPlaceholders(alex, "%RDQ_raindrops_day% %RDQ_quests_available%"));
    }

    @Test
    void huskTownsMayorTitle() {
        // Makes the shared player mayor of a town named Hollow, then opens the titles screen for
        // that player.
        HuskTownsPlugin.createTown("Hollow", alex);
        host.run("Alex", "cmd Alex rq titles");
        Inventory top = alex.getOpenInventory().getTopInventory();
        boolean mayor = false;
        // Every slot of the open screen is scanned, with color codes stripped from names and lore
        // before matching; mayor keeps the result of the last item named Town Mayor.
        for (int i = 0; i < top.getSize(); i++) {
            ItemStack item = top.getItem(i);
            if (item != null && item.hasItemMeta() && HostConsole.strip(item.getItemMeta().getDisplayName()).contains("Town Mayor")) {
                List<String> lore = item.getItemMeta().getLore().stream().map(HostConsole::strip).toList();
                mayor = lore.stream().anyMatch(l -> l.contains("Mayor of Hollow"));
            }
        }
        assertTrue(mayor);
        List<String> sent = host.run("Alex", "cmd Alex rq info");
        // The sent list is the failure text, so a missing Raindrops line shows what info printed.
        assertTrue(sent.stream().anyMatch(m -> m.contains("Raindrops")), sent.toString());
    }
}
