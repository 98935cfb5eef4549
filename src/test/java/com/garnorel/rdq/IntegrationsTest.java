/*
 * Drives one TestHost, started once for the whole class with master mode enabled, through the
 * plugin's hooks into Vault, Jobs, mcMMO, Towny, LuckPerms, Plan, DiscordSRV and PlaceholderAPI.
 * Tests issue commands through host.run, click menu slots found by item name with host.slot, or
 * fire Bukkit events directly, then check Vault balances, RStatisticsController values,
 * placeholder text or plugin state. The host and its players persist across all tests under the
 * PER_CLASS lifecycle, so a test using the shared Alex or Bob can see changes left by another;
 * most tests join a player of their own. Work queued by events is awaited with console.settle.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RLocation;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Events.TownEvents;
import com.garnorel.rdq.Handlers.AchievementHandler;
import com.garnorel.rdq.Passives.Condense;
import com.garnorel.rdq.Passives.Walker;
import com.gmail.nossr50.datatypes.skills.PrimarySkillType;
import host.Console;
import host.HostCraftingInventory;
import host.HostInventoryView;
import host.HostPlayer;
import host.plugins.DiscordSRVPlugin;
import host.plugins.JobsPlugin;
import host.plugins.LuckPermsPlugin;
import host.plugins.McMMOPlugin;
import host.plugins.PlanPlugin;
import host.plugins.TownyPlugin;
import host.plugins.VaultPlugin;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import me.clip.placeholderapi.PlaceholderAPI;
import org.apache.commons.io.FileUtils;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.BrewingStand;
import org.bukkit.event.block.Action;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Integrations with the default stand-ins, in master mode. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class IntegrationsTest {
    /**
     * Shared by every test; set in start and stopped once in stop.
     */
    private TestHost host;
    /**
     * Alex and Bob are joined once in start and reused by the tests that don't join their own
     * player.
     */
    private HostPlayer alex;
    private HostPlayer bob;

    @BeforeAll
    void start() throws Exception {
        File root = new File("target/run/integ");
        // Removes the whole run folder so players, statistics and config from a previous run
        // cannot leak in.
        FileUtils.deleteDirectory(root);
        File db = new File(root, "plugins/RDQ/database.yml");
        new File(root, "plugins/RDQ/bin/assets").mkdirs();
        // Written as database.yml, the file holds only a Server section that enables master mode
        // on port 18461.
        Files.writeString(db.toPath(), "Server:\n  Master:\n    Enabled: true\n    Port: 18461\n");
        // The only rank message, rank1's, goes to Discord's "global" game channel too.
        new File(root, "plugins/RDQ/messages").mkdirs();
        // rank1 is sent to the player and not broadcast. rankUpAppliesTheLuckPermsGroup later
        // looks for this message in DiscordSRV's output.
        Files.writeString(new File(root, "plugins/RDQ/messages/ranks.yml").toPath(), "rank1:\n  Broadcast: false\n  Player: true\n  Logger: FINEST\n  Discord: global\n  Message: <gold>You are now a Wanderer!\n");
        host = TestHost.start("integ", Console.DEFAULT_PLUGINS, false);
        alex = host.join("Alex", true);
        bob = host.join("Bob", false);
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    /**
     * Reads one statistic by player UUID and name; the assertions compare it as a double, so a
     * count of one is 1.0.
     */
    private double stat(HostPlayer p, String name) {
        return RStatisticsController.getPlayerStatValue(p.getUniqueId(), name);
    }

    /**
     * PlaceholderAPI routes each %RDQ_...% request to the plugin's expansion and leaves the other
     * text as it is.
     */
    private String papi(HostPlayer p, String text) {
        return PlaceholderAPI.setPlaceholders(p, text);
    }


    @Test
    void placeholdersOfEachGroup() {
        HostPlayer finn = host.join("Finn", false);
        // Adding 25 raindrops is the only change, so raindrops_gained reads 25.0 and the other
        // totals stay at zero.
        host.run("Finn", "cmd console rq money add Finn 25", "cmd console rq confirm");
        assertEquals("25.0 0.0 0.0 0.0 0 0", papi(finn, "%RDQ_raindrops_gained% %RDQ_quests_total% %RDQ_bounties_kills% %RDQ_machines_total% %RDQ_ranks_total% %RDQ_rank_tier%"));
        // Finn does not hold Achievement86, so its title still resolves ("Worker") but the bare
        // request reads false.
        assertEquals("§aWanderer §8Worker false", papi(finn, "%RDQ_rank_rank1_title% %RDQ_achievements_Achievement86_title% %RDQ_achievements_Achievement86%"));
        assertEquals("0.0 0.0 0.0 0.0", papi(finn, "%RDQ_melons_owned% %RDQ_fall_longest% %RDQ_lava_deaths% %RDQ_web_logins%"));
        // An identifier the expansion does not know comes back as itself, here "x".
        assertEquals("x", papi(finn, "%RDQ_x%"));
        // A quest's count comparisons read that quest's completions, not the total
        RStatisticsController.incrementOrNewStatistic(finn.getUniqueId(), "QUESTS_TOTAL", "QUESTS", "STONE", 3);
        RStatisticsController.incrementOrNewStatistic(finn.getUniqueId(), "quest100_COMPLETED", "QUESTS", "STONE", 1);
        // quest100 was completed once, so count is 1.0. greaterthan_1 is false because 1 is not
        // above 1, and lessthan_2 is true, even though QUESTS_TOTAL is 3.
        assertEquals("1.0 false true", papi(finn, "%RDQ_quests_quest100_count% %RDQ_quests_quest100_count_greaterthan_1% %RDQ_quests_quest100_count_lessthan_2%"));
        // A request missing its last part falls back too
        assertEquals("rank_rank1 Not a number value", papi(finn, "%RDQ_rank_rank1% %RDQ_rank_greaterthan%"));
    }

    /** Gives the player a token by the console command and left-clicks with it. */
    private void useToken(HostPlayer p, String command) {
        // Each stack is cloned, so the snapshot stays unchanged if the give command grows an
        // existing stack in place.
        List<ItemStack> before = Arrays.stream(p.getInventory().getContents()).map(i -> i == null ? null : i.clone()).toList();
        host.run(p.getName(), "cmd console " + command);
        ItemStack[] after = p.getInventory().getContents();
        // The token is taken as the first slot whose content differs from the snapshot. If the
        // command gave nothing, orElseThrow fails the test.
        ItemStack item = java.util.stream.IntStream.range(0, after.length).filter(i -> after[i] != null && !after[i].equals(before.get(i)))
                .mapToObj(i -> after[i]).findFirst().orElseThrow();
        p.getInventory().setItemInMainHand(item);
        // The left click in the air is fired as an event, as a player would trigger it. settle
        // then waits, with a limit of 10000, for the work it queues.
        host.server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR, item, null, null));
        host.console.settle(10000);
    }

    @Test
    void shopPaysThroughVault() {
        HostPlayer ivy = host.join("Ivy", false);
        host.run("Ivy", "cmd console rq money set Ivy 1000", "cmd console rq confirm");
        VaultPlugin.setBalance(ivy.getUniqueId(), 15000);
        // Collector is added to the owned passives before the shop opens.
        RDQ.getInstance().getSettings().getPlayers().get(ivy.getUniqueId()).getPassivesOwned().add("collector");
        host.run("Ivy", "perm Ivy RaindropQuests.command.shop true", "cmd Ivy rq shop");
        int collector = host.slot(ivy, "Collector");
        List<String> sent = host.run("Ivy", "click Ivy " + collector);
        // Vault drops from 15000 to 5000, so one Collector costs 10000. The raindrop balance of
        // 1000 does not block the purchase.
        assertEquals(5000.0, VaultPlugin.balance(ivy.getUniqueId()), sent.toString());
        assertTrue(sent.contains("Purchased: Collector"), sent.toString());
        assertEquals(1.0, stat(ivy, "COLLECTORS_OWNED"));
        assertEquals(1.0, stat(ivy, "MACHINES_OWNED"));
        // The second click finds only 5000 against a price of 10000. The buy is refused with a
        // "Not enough" message and the balance stays unchanged.
        sent = host.run("Ivy", "click Ivy " + collector);
        assertTrue(sent.stream().anyMatch(m -> m.startsWith("Not enough")), sent.toString());
        assertEquals(5000.0, VaultPlugin.balance(ivy.getUniqueId()));
    }

    @Test
    void bountyPaidThroughVault() {
        HostPlayer jay = host.join("Jay", false);
        HostPlayer kim = host.join("Kim", false);
        // Jay starts at zero, so the whole balance checked below comes from the bounty.
        VaultPlugin.setBalance(jay.getUniqueId(), 0);
        // Alex's bounty on Kim is worth 50.
        RDQ.getInstance().getSettings().getBounties().add(new RBounty("Alex", kim.getUniqueId().toString(), 50, 0, System.currentTimeMillis(), null));
        kim.setKiller(jay);
        // Kim's death is fired with Jay as the killer, which is what pays the bounty.
        host.server.getPluginManager().callEvent(new EntityDeathEvent(kim, new ArrayList<>()));
        host.console.settle(10000);
        var settings = RDQ.getInstance().getSettings();
        // The payout is 50 plus, if the bonus is enabled, 50 times the bonus factor; a factor of
        // 0.5 would give 75.
        assertEquals(50 + (settings.isBountyBonusEnabled() ? 50 * settings.getBountyBonusEconomy() : 0), VaultPlugin.balance(jay.getUniqueId()));
        assertEquals(1.0, stat(jay, "BOUNTY_KILLS"));
        // Paying the bounty also removes it from Kim.
        assertFalse(com.garnorel.rdq.Settings.Utils.isBounty(kim.getUniqueId().toString()));
    }

    @Test
    void collectorBanksPaidOutThroughVault() {
        HostPlayer quin = host.join("Quin", true);
        VaultPlugin.setBalance(quin.getUniqueId(), 0);
        UUID id = UUID.randomUUID();
        // Quin's collector holds 40 in its bank and is placed in world "world" without being
        // started.
        RDQ.getInstance().getSettings().getCollectors().put(id, new RCollectorInventory(id.toString(), quin.getUniqueId().toString(), true, false, false,
                new HashSet<>(), 40, 0, new RLocation(UUID.randomUUID().toString(), "world", 1, 64, 1)));
        // Bob's running collector keeps running when Quin drains his own.
        RCollectorInventory bobs = new RCollectorInventory(UUID.randomUUID().toString(), bob.getUniqueId().toString(), true, false, false,
                new HashSet<>(), 0, 0, new RLocation(UUID.randomUUID().toString(), bob.getWorld().getUID().toString(), 3, 64, 3));
        RDQ.getInstance().getSettings().getCollectors().put(UUID.fromString(bobs.getUuid()), bobs);
        RDQ.getInstance().getSettings().getPlayers().get(bob.getUniqueId()).getPassivesOwned().add("collector");
        // Bob's collector is started so the test can check that draining Quin's bank leaves it
        // running.
        RDQ.getInstance().getSettings().getCollectorHandler().startCollector(bobs);
        host.run("Quin", "cmd Quin rq regulator");
        int slot = host.slot(quin, "Collectors:");
        // The same slot is clicked twice. The first click alone is not expected to pay out.
        List<String> sent = host.run("Quin", "click Quin " + slot, "click Quin " + slot);
        // The whole bank of 40 moves into Quin's Vault balance, and the bank reads 0.0 afterwards.
        assertEquals(40.0, VaultPlugin.balance(quin.getUniqueId()), sent.toString());
        assertEquals(0.0, RDQ.getInstance().getSettings().getCollectors().get(id).getBankVault());
        // A positive entry for Bob's location shows his collector is still counted as running.
        assertTrue(RDQ.getInstance().getSettings().getCollectorHandler().getRunningCollectors().get(bobs.getRLocation()) > 0);
    }

    @Test
    void jobsTokenScreenLevelsUpThroughJobs() {
        HostPlayer gil = host.join("Gil", true);
        // Gil joins Miner with both numbers at 0.
        host.run("Gil", "jobs Gil Miner 0 0");
        useToken(gil, "rq give Gil jobstoken 1");
        // Each job of the player shows as the jobs token; Gil has one job.
        int slot = host.slot(gil, "Token");
        assertTrue(slot >= 0, gil.getOpenInventory().getTitle());
        host.run("Gil", "click Gil " + slot);
        // One click on the token for Miner raises that job to level 2.
        assertEquals(2, JobsPlugin.get().player(gil.getUniqueId(), "Gil").getJobProgression(JobsPlugin.get().jobs().get("miner")).getLevel());
        assertEquals(1.0, stat(gil, "JOBS_TOKEN_USED"));
    }

    @Test
    void skillTokenScreenLevelsUpThroughMcMMO() {
        useToken(alex, "rq give Alex skilltoken 1");
        int slot = host.slot(alex, "herbalism");
        assertTrue(slot >= 0, alex.getOpenInventory().getTitle());
        // The starting level is read first because Alex is shared and may already have herbalism
        // levels.
        int before = McMMOPlugin.get().profile(alex).level(PrimarySkillType.HERBALISM);
        List<String> sent = host.run("Alex", "click Alex " + slot);
        assertEquals(before + 1, McMMOPlugin.get().profile(alex).level(PrimarySkillType.HERBALISM), sent.toString());
        assertEquals(1.0, stat(alex, "SKILL_TOKEN_USED"));
    }

    @Test
    void rqTokenForOneSkillLevelsItUp() {
        HostPlayer noa = host.join("Noa", false);
        // Without this permission the single-skill mining token is not expected to work for Noa.
        noa.setPermission("RaindropQuests.item.skillstoken.mining", true);
        useToken(noa, "rq token Noa skilltoken mining 1");
        // Noa starts at mining 0, so one token leaves level 1.
        assertEquals(1, McMMOPlugin.get().profile(noa).level(PrimarySkillType.MINING));
        assertEquals(1.0, stat(noa, "MINING_TOKENS_OBTAINED"));
        assertEquals(1.0, stat(noa, "MINING_USED"));
        // Plan's per-skill rows read those statistics
        List<Object[]> rows = PlanPlugin.tables(noa.getUniqueId()).get(0).getRows();
        // Both statistics show up in Plan's first table for Noa as rows whose second cell is 1.0.
        assertTrue(rows.stream().anyMatch(r -> r[0].equals("Total MINING tokens obtained.") && r[1].equals(1.0)));
        assertTrue(rows.stream().anyMatch(r -> r[0].equals("Total MINING tokens used.") && r[1].equals(1.0)));
        // Using the token leaves the main hand empty.
        assertEquals(Material.AIR, noa.getInventory().getItemInMainHand().getType());
    }

    @Test
    void mayorAndKingTitlesSetAndClearLuckPermsMeta() {
        HostPlayer dana = host.join("Dana", true);
        VaultPlugin.setBalance(dana.getUniqueId(), 100000);
        host.run("Dana", "cmd console rq money set Dana 100000", "cmd console rq confirm", "towny Danaton Dana claim");
        // The nation is formed around Dana's town so the Nation King title is offered as well.
        TownyPlugin.createNation("Danaria", TownyPlugin.get().towns().get("danaton"));
        host.run("Dana", "cmd Dana rq titles");
        int mayor = host.slot(dana, "Town Mayor");
        assertTrue(mayor >= 0 && host.slot(dana, "Nation King") >= 0);
        // A left and then a right click on Town Mayor apply the prefix ("... of Danaton") and the
        // suffix ("the ...").
        host.run("Dana", "click Dana " + mayor + " left", "click Dana " + mayor + " right");
        assertTrue(LuckPermsPlugin.chatMeta(dana.getUniqueId(), "prefix").endsWith("of Danaton"), LuckPermsPlugin.chatMeta(dana.getUniqueId(), "prefix"));
        assertTrue(LuckPermsPlugin.chatMeta(dana.getUniqueId(), "suffix").startsWith("the "));
        // The prefix placeholder mirrors the LuckPerms prefix meta.
        assertEquals(LuckPermsPlugin.chatMeta(dana.getUniqueId(), "prefix"), papi(dana, "%RDQ_prefix_x%"));
        assertEquals(LuckPermsPlugin.chatMeta(dana.getUniqueId(), "prefix"), papi(dana, "%RDQ_prefix_x%"));
        // Each title is paid in Vault: 100000 less the prefix cost and the suffix cost.
        assertEquals(100000 - RDQ.getInstance().getSettings().getPrefixTitleEconomy() - RDQ.getInstance().getSettings().getSuffixTitleEconomy(), VaultPlugin.balance(dana.getUniqueId()));
        host.run("Dana", "cmd Dana rq titles");
        // A shift click on Clear removes both, leaving the prefix and suffix meta empty.
        host.run("Dana", "click Dana " + host.slot(dana, "Clear") + " shift");
        assertEquals("", LuckPermsPlugin.chatMeta(dana.getUniqueId(), "prefix"));
        assertEquals("", LuckPermsPlugin.chatMeta(dana.getUniqueId(), "suffix"));
    }

    @Test
    void sageNeedsATown() {
        host.join("Cara", true);
        // Without a town the sage menu is refused; after Cara claims a town the refusal message no
        // longer appears.
        assertTrue(host.run("Cara", "cmd Cara rq sage gui").contains("You are not in a town."));
        List<String> sent = host.run("Cara", "towny Caraton Cara claim", "cmd Cara rq sage gui");
        assertFalse(sent.contains("You are not in a town."), sent.toString());
    }

    @Test
    void walkerNeedsATownWhenConfigured() {
        HostPlayer mia = host.join("Mia", true);
        ((Walker) RDQ.getInstance().getSettings().getPassivesMap().get("walker")).setInTownRequired(true);
        RDQ.getInstance().getSettings().getPlayers().get(mia.getUniqueId()).getPassivesToggled().add("walker");
        // Soul sand is placed just below Mia's feet, where the passive looks for it.
        mia.getLocation().clone().add(0, -0.5, 0).getBlock().setType(Material.SOUL_SAND);
        ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
        boots.addUnsafeEnchantment(Enchantment.SOUL_SPEED, 1);
        // Outside a town, damage to soul speed boots goes through. After Mia claims a town, the
        // same event is cancelled.
        PlayerItemDamageEvent outside = new PlayerItemDamageEvent(mia, boots, 1);
        host.server.getPluginManager().callEvent(outside);
        assertFalse(outside.isCancelled());
        host.run("Mia", "towny Miaton Mia claim");
        PlayerItemDamageEvent inside = new PlayerItemDamageEvent(mia, boots, 1);
        host.server.getPluginManager().callEvent(inside);
        assertTrue(inside.isCancelled());
    }

    @Test
    void condenseNeedsATownWhenConfigured() {
        HostPlayer pia = host.join("Pia", true);
        ((Condense) RDQ.getInstance().getSettings().getPassivesMap().get("condense")).setTownOnly(true);
        var rPlayer = RDQ.getInstance().getSettings().getPlayers().get(pia.getUniqueId());
        rPlayer.getPassivesOwned().add("condense");
        rPlayer.getPassivesToggled().add("condense");
        Recipe recipe = host.server.getRecipe(new NamespacedKey(RDQ.getInstance(), "raindropcobble1"));
        HostCraftingInventory grid = new HostCraftingInventory(pia);
        ItemStack[] matrix = new ItemStack[9];
        // All nine slots share one ItemStack of 64 cobblestone, since Arrays.fill stores the same
        // reference in each.
        Arrays.fill(matrix, new ItemStack(Material.COBBLESTONE, 64));
        grid.setMatrix(matrix);
        // A left-click pick-up of the result slot, fired as an event, stands for the player
        // crafting raindropcobble1.
        CraftItemEvent craft = new CraftItemEvent(recipe, new HostInventoryView(pia, grid, pia.getInventory(), "Crafting"),
                InventoryType.SlotType.RESULT, 0, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        host.server.getPluginManager().callEvent(craft);
        host.console.settle(10000);
        // Outside a town the craft is cancelled and Pia is told why.
        assertTrue(craft.isCancelled() && pia.getMessages().contains("You can only condense items inside a town."), pia.getMessages().toString());
        // Messages are cleared so the check below sees only what the second craft sends.
        pia.clearMessages();
        host.run("Pia", "towny Piaton Pia claim");
        // A new event is built because the first one was left cancelled.
        craft = new CraftItemEvent(recipe, new HostInventoryView(pia, grid, pia.getInventory(), "Crafting"),
                InventoryType.SlotType.RESULT, 0, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        host.server.getPluginManager().callEvent(craft);
        host.console.settle(10000);
        assertFalse(pia.getMessages().contains("You can only condense items inside a town."), pia.getMessages().toString());
    }

    @Test
    void achievementsSchedulerGrantsPlaceholderAchievements() {
        HostPlayer eve = host.join("Eve", true);
        // Thirty job levels are recorded, which is meant to earn Achievement86, shown as "Worker".
        RStatisticsController.incrementOrNewStatistic(eve.getUniqueId(), "JOBS_LEVELS_GAINED", "JOBS", "STONE", 30);
        // The check that the scheduler would run is called directly, without waiting for it.
        AchievementHandler.checkAllAchievements();
        host.console.settle(10000);
        assertTrue(RDQ.getInstance().getSettings().getPlayers().get(eve.getUniqueId()).getAchievements().stream()
                .anyMatch(a -> a.getUuid().equalsIgnoreCase("Achievement86")));
        host.run("Eve", "cmd Eve rq achievements");
        // The achievements menu then lists Worker.
        assertTrue(host.slot(eve, "Worker") >= 0, eve.getOpenInventory().getTitle());
    }

    @Test
    void luckPermsGroupsPermissionsAndAdminRanks() {
        // Each admin command here needs its own rq confirm before it takes effect.
        host.run("Alex", "cmd console rq create groups", "cmd console rq confirm");
        assertTrue(net.luckperms.api.LuckPermsProvider.get().getGroupManager().getGroup("rank1") != null);
        host.run("Alex", "cmd console rq create permissions", "cmd console rq confirm");
        assertTrue(LuckPermsPlugin.groupPermissions("default").contains("RaindropQuests.player"));
        host.run("Bob", "cmd console rq admin ranks add Bob rank1", "cmd console rq confirm");
        assertTrue(LuckPermsPlugin.userGroups(bob.getUniqueId()).contains("rank1"));
        host.run("Bob", "cmd console rq admin ranks remove Bob rank1", "cmd console rq confirm");
        assertFalse(LuckPermsPlugin.userGroups(bob.getUniqueId()).contains("rank1"));
        // Clear is tested after a fresh add, so the rank is present when it is cleared.
        host.run("Bob", "cmd console rq admin ranks add Bob rank1", "cmd console rq confirm",
                "cmd console rq admin ranks clear Bob", "cmd console rq confirm");
        assertFalse(LuckPermsPlugin.userGroups(bob.getUniqueId()).contains("rank1"));
        // Sent as Alex so the refusal lands in Alex's messages; no group named nosuchrank may
        // reach Bob.
        host.run("Bob", "cmd Alex rq admin ranks add Bob nosuchrank", "cmd Alex rq confirm");
        assertTrue(alex.getMessages().contains("Rank not found!"), alex.getMessages().toString());
        assertFalse(LuckPermsPlugin.userGroups(bob.getUniqueId()).contains("nosuchrank"));
    }

    @Test
    void rankUpAppliesTheLuckPermsGroup() {
        HostPlayer olo = host.join("Olo", true);
        RStatisticsController.incrementOrNewStatistic(olo.getUniqueId(), "QUESTS_TOTAL", "QUESTS", "STONE", 2);
        RStatisticsController.incrementOrNewStatistic(olo.getUniqueId(), "QUEST100_COMPLETED", "QUESTS", "STONE", 1);
        // The quest statistics, mining level 5 and the Hunter and Miner jobs are the progress Olo
        // has when the rankup menu opens and Wanderer is expected in it.
        host.run("Olo", "cmd console rq create groups", "cmd console rq confirm", "mcmmo Olo mining 5", "jobs Olo Hunter 0 0", "jobs Olo Miner 0 0", "cmd Olo rq rankup");
        int slot = host.slot(olo, "Wanderer");
        assertTrue(slot >= 0, olo.getOpenInventory().getTitle());
        List<String> sent = host.run("Olo", "click Olo " + slot);
        // Ranking up both adds the LuckPerms group rank1 and records rank1 on the plugin's player.
        assertTrue(LuckPermsPlugin.userGroups(olo.getUniqueId()).contains("rank1"), sent.toString());
        assertTrue(RDQ.getInstance().getSettings().getPlayers().get(olo.getUniqueId()).getRanks().contains("rank1"));
        // The rank1 message set up in start arrives in DiscordSRV's #general.
        assertTrue(DiscordSRVPlugin.sent().stream().anyMatch(m -> m.startsWith("[Discord #general]") && m.contains("Wanderer")), DiscordSRVPlugin.sent().toString());
    }

    @Test
    void mcMMOLevelUpsAndPiscatioPaidThroughVault() {
        host.run("Alex", "mcmmo Alex mining 2");
        // Two mining levels add 2.0 to MINING_LEVELS_GAINED, and the level placeholder reads "2".
        assertEquals(2.0, stat(alex, "MINING_LEVELS_GAINED"));
        assertEquals("2", papi(alex, "%RDQ_skills_level_mining%"));
        // An unknown skill returns the request text unchanged.
        assertEquals("skills_level_nosuch", papi(alex, "%RDQ_skills_level_nosuch%"));
        Block block = alex.getWorld().getBlockAt(5, 64, 5);
        block.setType(Material.BREWING_STAND);
        BrewingStand stand = (BrewingStand) block.getState();
        ItemStack potion = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        meta.setBasePotionData(new PotionData(PotionType.STRENGTH, false, false));
        potion.setItemMeta(meta);
        stand.getInventory().setItem(0, potion);
        // mcMMO brewing a strength potion is counted under the statistic "Strength Potion".
        McMMOPlugin.brew(alex, stand);
        host.console.settle(10000);
        assertEquals(1.0, stat(alex, "Strength Potion"));
        var rPlayer = RDQ.getInstance().getSettings().getPlayers().get(alex.getUniqueId());
        rPlayer.getPassivesOwned().add("piscatio");
        rPlayer.getPassivesToggled().add("piscatio");
        // Alex gets 100000 in Vault so the passive's Vault cost can be measured exactly.
        VaultPlugin.setBalance(alex.getUniqueId(), 100000);
        int levels = McMMOPlugin.get().profile(alex).level(PrimarySkillType.FISHING);
        host.run("Alex", "mcmmo Alex fishing 10");
        assertEquals(1.0, stat(alex, "PISCATIO_USED"));
        assertEquals(100000 - RDQ.getInstance().getSettings().getPassivesMap().get("piscatio").getUseVaultCost(), VaultPlugin.balance(alex.getUniqueId()));
        // With piscatio on, the ten fishing levels do not raise the level; at least 1000 fishing
        // XP is gained instead.
        assertTrue(McMMOPlugin.get().profile(alex).level(PrimarySkillType.FISHING) == levels
                && McMMOPlugin.get().profile(alex).xp(PrimarySkillType.FISHING) >= 1000);
        // Its raindrop cost is checked as it is: without the raindrops it is not used.
        rPlayer.setRaindrops(0);
        RDQ.getInstance().getSettings().getPassivesMap().get("piscatio").setUseRaindropsCost(50);
        host.run("Alex", "mcmmo Alex fishing 10");
        // The cost is reset before the assertions, so a failing assertion cannot leave the 50 in
        // place for later tests.
        RDQ.getInstance().getSettings().getPassivesMap().get("piscatio").setUseRaindropsCost(0);
        assertEquals(0.0, rPlayer.getRaindrops());
        // PISCATIO_USED stays at 1.0 and the raindrops stay at 0.0, so the second level-up did not
        // use the passive.
        assertEquals(1.0, stat(alex, "PISCATIO_USED"));
    }

    @Test
    void jobsPayAndLevelUpStats() {
        VaultPlugin.setBalance(bob.getUniqueId(), 0);
        // The Miner event pays 10 and gives 500 XP, so Bob's Vault goes from 0 to 10 and at least
        // one level is gained.
        host.run("Bob", "jobs Bob Miner 10 500");
        assertEquals(10.0, VaultPlugin.balance(bob.getUniqueId()));
        assertTrue(stat(bob, "MINER_LEVELS_GAINED") > 0);
        assertEquals(10.0, stat(bob, "MINER_VAULT_GAINED"));
        // The level placeholder uses the statistic's double form, such as "1.0".
        assertEquals(String.valueOf(stat(bob, "MINER_LEVELS_GAINED")), papi(bob, "%RDQ_job_miner_level%"));
        assertEquals("10.0", papi(bob, "%RDQ_job_miner_vault_gained%"));
    }

    @Test
    void townyTownPlaceholdersAndStrongholdPlots() {
        host.run("Alex", "towny Alexton Alex claim");
        // One claimed plot gives plot greaterthan_0 true and greaterthan_1 false.
        assertEquals("true", papi(alex, "%RDQ_town_plot_greaterthan_0%"));
        assertEquals("false", papi(alex, "%RDQ_town_plot_greaterthan_1%"));
        var town = TownyPlugin.get().towns().get("alexton");
        // Making the plot a stronghold adds Alex to the town's stronghold players, and setting it
        // back to default removes him.
        assertTrue(TownyPlugin.setPlotType(alex, alex.getLocation(), "stronghold"));
        assertTrue(TownEvents.getStrongholdPlayers().get(town.getUUID()).contains(alex.getUniqueId()));
        assertTrue(TownyPlugin.setPlotType(alex, alex.getLocation(), "default"));
        assertFalse(TownEvents.getStrongholdPlayers().get(town.getUUID()).contains(alex.getUniqueId()));
    }

    @Test
    void mythicKillsCountedApartFromNormalKills() {
        // The boss is listed in lower case while the kill below uses SkeletonKing.
        RDQ.getInstance().getSettings().getMythicBosses().add("skeletonking");
        List<String> sent = host.run("Alex", "mythic Alex SkeletonKing", "cmd Alex rq kills SkeletonKing");
        assertTrue(sent.contains("Kills: 1"), sent.toString());
        assertEquals(1.0, stat(alex, "TOTAL_MM_KILLS"));
        assertEquals(1.0, stat(alex, "TOTAL_MM_BOSS_KILLS"));
        // The mythic kill is counted in TOTAL_MM_KILLS and TOTAL_MM_BOSS_KILLS, not in the
        // statistic "skeleton".
        assertEquals(0.0, stat(alex, "skeleton"));
    }

    @Test
    void planTableAndDiscordMessages() {
        // Exactly one Plan extension is expected to be registered.
        assertEquals(1, PlanPlugin.extensions().size());
        HostPlayer hank = host.join("Hank", false);
        // Quitting makes Plan store Hank's table, whose total-gained row then reads 7.0.
        host.run("Hank", "cmd console rq money add Hank 7", "cmd console rq confirm", "quit Hank");
        assertTrue(PlanPlugin.stored(hank.getUniqueId()).get(0).getRows().stream()
                .anyMatch(r -> r[0].equals(RStat.TOTAL_RDQ_GAINED.getFriendlyName()) && r[1].equals(7.0)));
        // The startup message "RDQ is ready!" reaches DiscordSRV.
        assertTrue(DiscordSRVPlugin.sent().stream().anyMatch(m -> m.contains("RDQ is ready!")), DiscordSRVPlugin.sent().toString());
    }
}
