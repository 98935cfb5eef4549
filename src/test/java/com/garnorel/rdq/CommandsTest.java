/*
 * Tests the rq commands against one shared test server whose RDQ data folder is written before the
 * plugin starts. Helpers send a line as "cmd <sender> <line>" and return what a chosen watched
 * player received, which can differ from the sender. For commands that must be confirmed, the
 * confirmation prompt lands at index 0 when the watched player is the sender, and the outcome
 * follows it. Assertions read state back from RDQ's settings, LuckPerms, the Vault test plugin,
 * inventories and the console. Players and data are shared across tests, so most tests join fresh
 * players when they need untouched state.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.UserController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RQuestPool;
import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.GUI.QuestGUI;
import com.garnorel.rdq.Quests.QRequirement;
import com.garnorel.rdq.Quests.Quest;
import com.garnorel.rdq.Items.MelonWand;
import com.garnorel.rdq.Settings.Settings;
import host.Console;
import host.HostPlayer;
import host.plugins.VaultPlugin;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import net.luckperms.api.LuckPermsProvider;
import org.apache.commons.io.FileUtils;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** The commands, on a master server with random quests, the web GUI and no bounty safe time. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CommandsTest {
    private TestHost host;
    private HostPlayer alex;
    private HostPlayer bo;

    @BeforeAll
    void start() throws Exception {
        // Two levels up is target/run/commands; deleting it means no data from an earlier run is
        // loaded.
        File data = new File("target/run/commands/plugins/RDQ");
        FileUtils.deleteDirectory(data.getParentFile().getParentFile());
        // mkdirs also creates the RDQ folder, so the YAML files below can be written into it.
        new File(data, "bin/assets").mkdirs();
        int port;
        // Binding port 0 lets the system choose a free port; the socket closes at the end of the
        // try block, freeing that port for the master server.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The files are written before the host starts, so the plugin reads them when it loads.
        Files.writeString(new File(data, "database.yml").toPath(), "Server:\n  Master:\n    Enabled: true\n    Port: " + port + "\n");
        Files.writeString(new File(data, "config.yml").toPath(), "Quests:\n  Random: true\n");
        Files.writeString(new File(data, "web.yml").toPath(), "Enabled: true\n");
        Files.writeString(new File(data, "bounties.yml").toPath(), "SafeTime: 0\n");
        host = TestHost.start("commands", Console.DEFAULT_PLUGINS, false);
        alex = host.join("Alex", true);
        bo = host.join("Bo", false);
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    /**
     * Fetched on every call rather than cached, so tests see lists that save commands have
     * reloaded.
     */
    private static Settings settings() {
        return RDQ.getInstance().getSettings();
    }

    /**
     * A map lookup by UUID; a player who has quit is found in the temporary players map instead.
     */
    private RPlayer rPlayer(HostPlayer player) {
        return settings().getPlayers().get(player.getUniqueId());
    }

    /** Runs a command as the sender and returns what the watched player was sent. */
    private List<String> cmd(HostPlayer watched, HostPlayer sender, String line) {
        // "console" as the sender name runs the line as the console; the result is only what the
        // watched player was sent.
        return host.run(watched.getName(), "cmd " + sender.getName() + " " + line);
    }

    /** Runs a command that needs confirmation, then rq confirm. */
    private List<String> confirmed(HostPlayer watched, HostPlayer sender, String line) {
        // Both lines go in one run call, so the returned list covers the prompt and the outcome
        // together.
        return host.run(watched.getName(), "cmd " + sender.getName() + " " + line, "cmd " + sender.getName() + " rq confirm");
    }

    /**
     * Sums the stack amounts of one material across all slots, skipping empty ones.
     */
    private static int count(HostPlayer player, Material material) {
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull)
                .filter(i -> i.getType() == material).mapToInt(ItemStack::getAmount).sum();
    }

    @Test
    void infoShowsBalanceRanksAndPassivesAndNeedsItsPermission() {
        // A newly joined player shows no ranks and a quest total of 0.
        List<String> sent = cmd(alex, alex, "rq info");
        assertTrue(sent.contains("[Ranks]: [Unranked]"), sent.toString());
        assertTrue(sent.stream().anyMatch(m -> m.startsWith("[Raindrops]: ")), sent.toString());
        assertTrue(sent.contains("[Quest Total]: 0"), sent.toString());
        // The first message is a refusal until the info node is granted to this player directly.
        assertTrue(cmd(bo, bo, "rq info").get(0).startsWith("I'm sorry, but you do not have permission"));
        host.console.exec("perm Bo RaindropQuests.command.info true");
        assertTrue(cmd(bo, bo, "rq info").contains("[Quest Total]: 0"));
    }

    @Test
    void aboutTellsUseAndOwnership() {
        List<String> sent = cmd(alex, alex, "rq about sage");
        assertTrue(sent.contains("Storage Sage used 0 times."), sent.toString());
        assertTrue(sent.stream().anyMatch(m -> m.startsWith("You do not have") && m.endsWith("Storage Sage")), sent.toString());
    }

    @Test
    void syncKillsCopiesVanillaKillsThatKillsThenShows() {
        HostPlayer cy = host.join("Cy", true);
        // The vanilla statistic is set to 7, but RDQ's count stays 0 until rq sync kills copies it
        // over.
        cy.setStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE, 7);
        assertEquals(List.of("Kills: 0"), cmd(cy, cy, "rq kills zombie"));
        // The prompt goes to the sender, so the sync notice is the second message.
        List<String> sent = confirmed(alex, alex, "rq sync kills");
        assertTrue(sent.get(1).startsWith("Syncing all player data"), sent.toString());
        assertEquals(List.of("Kills: 7"), cmd(cy, cy, "rq kills zombie"));
        assertEquals(List.of("Kills: 0"), cmd(cy, cy, "rq kills skeleton"));
        // Clearing the statistics empties the map, and kills drop back to 0, so rq kills reads
        // RDQ's own counters.
        confirmed(alex, alex, "rq admin stats clear Cy");
        assertTrue(rPlayer(cy).getStatistics().isEmpty());
        assertEquals(List.of("Kills: 0"), cmd(cy, cy, "rq kills zombie"));
    }

    @Test
    void adminPassivesGrantsAndRevokesThenToggleSwitches() {
        HostPlayer dee = host.join("Dee", true);
        List<String> sent = confirmed(alex, alex, "rq admin passives Dee sage true");
        assertTrue(sent.contains("Storage Sage added!"), sent.toString());
        confirmed(alex, alex, "rq admin passives Dee captis true");
        assertTrue(rPlayer(dee).getPassivesOwned().containsAll(Set.of("sage", "captis")));
        assertEquals(List.of("All passives toggled on."), cmd(dee, dee, "rq toggle all true"));
        assertTrue(rPlayer(dee).getPassivesToggled().containsAll(Set.of("sage", "captis")));
        assertEquals(List.of("Storage Sage turned off."), cmd(dee, dee, "rq toggle sage false"));
        assertFalse(rPlayer(dee).getPassivesToggled().contains("sage"));
        assertEquals(List.of("Invalid passive!"), cmd(dee, dee, "rq toggle nothing true"));
        assertTrue(cmd(dee, dee, "rq info").stream().anyMatch(m -> m.startsWith("[Passives Owned]: ") && m.contains("Storage Sage")));
        assertTrue(cmd(dee, dee, "rq about sage").contains("Storage Sage is ready to use."));
        // subList(1, 2) keeps the single outcome message that follows the prompt.
        assertEquals(List.of("That passive does not exist."), confirmed(alex, alex, "rq admin passives Dee nothing true").subList(1, 2));
        confirmed(alex, alex, "rq admin passives Dee captis false");
        assertFalse(rPlayer(dee).getPassivesOwned().contains("captis"));
        assertFalse(rPlayer(dee).getPassivesToggled().contains("captis"));
        assertEquals(List.of("Player not found or not online"), confirmed(alex, alex, "rq admin passives Nobody sage true").subList(1, 2));
        HostPlayer rae = host.join("Rae", false);
        // After the quit, the grant is written to the offline player's saved data, and the offline
        // notice comes before the usual result.
        host.run("Alex", "quit Rae");
        assertEquals(List.of("The player is offline; the change is saved to their data.", "Storage Sage added!"),
                confirmed(alex, alex, "rq admin passives Rae sage true").subList(1, 3));
        assertTrue(settings().getTempPlayers().get(rae.getUniqueId().toString()).getPassivesOwned().contains("sage"));
    }

    @Test
    void sageModeIsStored() {
        // The flag is read straight from the player record after each command.
        cmd(alex, alex, "rq sage mode true");
        assertTrue(rPlayer(alex).getSageMode());
        cmd(alex, alex, "rq sage mode false");
        assertFalse(rPlayer(alex).getSageMode());
    }

    @Test
    void moneyActionsMoveRaindropsWithTheirPermissions() {
        HostPlayer eve = host.join("Eve", false);
        HostPlayer fay = host.join("Fay", true);
        // The sender is a different player, so the prompt goes to the sender and the watched
        // target gets only the balance line.
        assertEquals(List.of("Balance: 50.0 Raindrops"), confirmed(eve, fay, "rq money set Eve 50"));
        confirmed(eve, fay, "rq money add Eve 5");
        // 50 + 5 − 10 leaves 45.
        confirmed(eve, fay, "rq money remove Eve 10");
        assertEquals(45.0, rPlayer(eve).getRaindrops());
        // take moves 20 from the target to the sender: 45 − 20 = 25 for the target and 20 for the
        // sender, who held 0 before.
        confirmed(eve, fay, "rq money take Eve 20");
        assertEquals(25.0, rPlayer(eve).getRaindrops());
        assertEquals(20.0, rPlayer(fay).getRaindrops());
        // pay moves 15 the other way: 25 + 15 = 40 and 20 − 15 = 5.
        confirmed(eve, fay, "rq money pay Eve 15");
        assertEquals(40.0, rPlayer(eve).getRaindrops());
        assertEquals(5.0, rPlayer(fay).getRaindrops());
        // With the target on 40 and the sender on 5, both 100-point moves are refused.
        assertEquals("The target player does not have enough Raindrops.", confirmed(fay, fay, "rq money remove Eve 100").get(1));
        assertEquals("You not have enough!", confirmed(fay, fay, "rq money pay Eve 100").get(1));
        assertEquals("Player not found or not online", confirmed(fay, fay, "rq money add Nobody 5").get(1));
        // A player without the add node adding to themself changes nothing, so the balance stays
        // 40; once the node is granted, adding 1 gives 41.
        confirmed(eve, eve, "rq money add Eve 1000");
        assertEquals(40.0, rPlayer(eve).getRaindrops());
        host.console.exec("perm Eve RaindropQuests.command.money.add true");
        confirmed(eve, eve, "rq money add Eve 1");
        assertEquals(41.0, rPlayer(eve).getRaindrops());
    }

    @Test
    void bountiesAreCreatedAndRemoved() {
        HostPlayer mo = host.join("Mo", false);
        host.join("Ned", false);
        host.join("Oz", false);
        // Bounties from other tests share this list, so the test counts from before.
        int before = settings().getBounties().size();
        // The creator pays an economy or raindrops bounty, or is refused.
        VaultPlugin.setBalance(alex.getUniqueId(), 150);
        rPlayer(alex).setRaindrops(30);
        List<String> sent = confirmed(mo, alex, "rq bounty create Mo economy 100");
        // The watched player is the target, so only the notice placed on them comes back.
        assertEquals(List.of("A bounty has been placed on your head!"), sent);
        assertEquals(50.0, VaultPlugin.balance(alex.getUniqueId()));
        assertEquals("That player already has an open bounty.", confirmed(alex, alex, "rq bounty create Mo raindrops 5").get(1));
        assertEquals("You cannot place a bounty on yourself.", confirmed(alex, alex, "rq bounty create Alex raindrops 5").get(1));
        assertEquals("Not enough funds.", confirmed(alex, alex, "rq bounty create Ned economy 100").get(1));
        assertEquals("You need Raindrops", confirmed(alex, alex, "rq bounty create Ned raindrops 31").get(1));
        assertTrue(confirmed(alex, alex, "rq bounty create Ned raindrops 20").contains("Bounty created for: Ned"));
        assertEquals(10.0, rPlayer(alex).getRaindrops());
        // An items bounty takes the stack from the main hand, which is left empty.
        alex.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND, 3));
        assertEquals("Item added to the bounty.", confirmed(alex, alex, "rq bounty create Oz items").get(1));
        assertEquals(Material.AIR, alex.getInventory().getItemInMainHand().getType());
        // Three bounties were accepted, one on each of the three target players.
        assertEquals(before + 3, settings().getBounties().size());
        assertTrue(settings().getBounties().stream().anyMatch(b -> b.getEconomy() == 100 && b.getCreator().equals("Alex")));
        assertTrue(settings().getBounties().stream().anyMatch(b -> b.getRaindrops() == 20));
        assertTrue(settings().getBounties().stream().anyMatch(b -> b.getItems() != null));
        // A saved bounty that is removed stays removed after the next save (which reloads them).
        confirmed(alex, alex, "rq save bounties");
        assertEquals(List.of("Bounty removed: Ned"), cmd(alex, alex, "rq admin bounty remove Ned"));
        confirmed(alex, alex, "rq save bounties");
        assertEquals(before + 2, settings().getBounties().size());
    }

    @Test
    void condenseMelonsTurnsSlicesIntoMelons() {
        HostPlayer gus = host.join("Gus", true);
        // 64 + 64 + 20 = 148 slices; 16 melons use 16 × 9 = 144 of them, leaving 4 slices.
        gus.getInventory().addItem(new ItemStack(Material.MELON_SLICE, 64), new ItemStack(Material.MELON_SLICE, 64), new ItemStack(Material.MELON_SLICE, 20));
        assertEquals(List.of("Items condensed!"), confirmed(gus, gus, "rq condense melons").subList(1, 2));
        assertEquals(16, count(gus, Material.MELON));
        assertEquals(4, count(gus, Material.MELON_SLICE));
    }

    @Test
    void convertShowsTheHeldItemAndKeepsIt() {
        alex.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND, 5));
        List<String> sent = confirmed(alex, alex, "rq convert");
        // The reply is the held stack serialized as YAML under a requirement key, with newlines
        // escaped; the stack itself stays at 5.
        assertTrue(sent.get(1).startsWith("requirement:\\n  ==: org.bukkit.inventory.ItemStack\\n  type: DIAMOND"), sent.toString());
        assertEquals(5, alex.getInventory().getItemInMainHand().getAmount());
        // Empties the hand because other tests also use this player's main hand.
        alex.getInventory().setItemInMainHand(null);
    }

    @Test
    void runAchievementsGrantsWhatIsEarned() {
        HostPlayer hal = host.join("Hal", true);
        // A fresh player has earned nothing, so no message is sent.
        assertTrue(cmd(hal, hal, "rq run achievements").isEmpty());
        cmd(hal, alex, "rq give Hal collector 1");
        assertEquals(List.of("Achievement unlocked: Machinist!", "Achievement unlocked: Gatherer!"), cmd(hal, hal, "rq run achievements"));
        // Achievement ids are compared ignoring case.
        assertTrue(rPlayer(hal).getAchievements().stream().anyMatch(a -> a.getUuid().equalsIgnoreCase("achievement66")));
    }

    @Test
    void giveHandsOutEveryItemAndTokens() {
        HostPlayer ida = host.join("Ida", false);
        // The fixed ids plus every configured command item are each given twice.
        List<String> ids = new ArrayList<>(List.of("skilltoken", "jobstoken", "collector", "autocrafthopper", "adeformation", "qstorage", "melonwand"));
        ids.addAll(settings().getItemHandler().getCommandItems().keySet());
        for (String id : ids) {
            ida.getInventory().clear();
            cmd(alex, alex, "rq give Ida " + id + " 2");
            ItemStack item = settings().getItemHandler().getCommandItems().get(id);
            // A fixed id yields 2 items, while a command item yields its own stack amount per
            // unit, so 2 × amount.
            assertEquals(item == null ? 2 : 2 * item.getAmount(), Arrays.stream(ida.getInventory().getContents())
                    .filter(Objects::nonNull).mapToInt(ItemStack::getAmount).sum(), id);
        }
        ida.getInventory().clear();
        cmd(alex, alex, "rq give Ida nothing 2");
        // An unknown id gives nothing.
        assertEquals(0, Arrays.stream(ida.getInventory().getContents()).filter(Objects::nonNull).count());
        assertEquals(List.of("Target player not found"), cmd(alex, alex, "rq give Nobody collector 1"));
        // A full inventory leaves the item at the player's feet
        for (int i = 0; i < 36; i++) ida.getInventory().setItem(i, new ItemStack(Material.STONE, 64));
        cmd(alex, alex, "rq give Ida collector 1");
        assertTrue(ida.getWorld().getEntities().stream().anyMatch(e -> e instanceof Item i && "collector".equals(i.getItemStack().getItemMeta()
                .getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING))));
        ida.getInventory().clear();
        cmd(alex, alex, "rq token Ida skilltoken mining 2");
        cmd(alex, alex, "rq token Ida jobstoken miner 1");
        // The skill token lands in slot 0 and the job token in slot 1; the amount of 2 shows up as
        // the COAL count.
        assertTrue(ida.getInventory().getContents()[0].getItemMeta().getDisplayName().contains("Mining Token"));
        assertEquals(2, count(ida, Material.COAL));
        assertTrue(ida.getInventory().getContents()[1].getItemMeta().getDisplayName().contains("Miner Token"));
        assertEquals(List.of("Target player not found"), cmd(alex, alex, "rq token Nobody skilltoken mining 1"));
    }

    @Test
    void commandNodesAreGrantedThroughTheWildcardAndPlayerNodes() {
        HostPlayer pat = host.join("Pat", false);
        host.console.exec("perm Pat RaindropQuests.command.* true");
        // Only checks that the first reply is not a permission refusal; the commands may still ask
        // for confirmation or fail.
        for (String line : List.of("rq create groups", "rq admin quest reset Pat all", "rq admin bounty remove Pat", "rq save blocks")) {
            assertFalse(cmd(pat, pat, line).get(0).startsWith("I'm sorry"), line);
        }
        HostPlayer quin = host.join("Quin", false);
        host.console.exec("perm Quin RaindropQuests.player true");
        // The player node alone lets condense through.
        assertFalse(cmd(quin, quin, "rq condense melons").get(0).startsWith("I'm sorry"));
    }

    @Test
    void groupsPermissionsAndRanksGoToLuckPerms() {
        // Permissions are refused until the rank groups exist, and checkGroups stays false until
        // rq create groups runs.
        assertTrue(confirmed(alex, alex, "rq create permissions").contains("Ranks not verified. Create the groups first..."));
        assertFalse(settings().getLuckPermsHandler().checkGroups(settings().getRanks()));
        confirmed(alex, alex, "rq create groups");
        assertTrue(settings().getLuckPermsHandler().checkGroups(settings().getRanks()));
        confirmed(alex, alex, "rq create permissions");
        assertTrue(LuckPermsProvider.get().getGroupManager().getGroup("default").getNodes().stream()
                .anyMatch(n -> n.getKey().equalsIgnoreCase("RaindropQuests.player")));
        HostPlayer jo = host.join("Jo", true);
        confirmed(alex, alex, "rq admin ranks add Jo rank1");
        // Rank names match ignoring case and are stored lower case: RANK2 becomes rank2, and Rank2
        // later removes it.
        confirmed(alex, alex, "rq admin ranks add Jo RANK2");
        assertEquals(Set.of("rank1", "rank2"), Set.copyOf(rPlayer(jo).getRanks()));
        assertTrue(settings().getLuckPermsHandler().checkPlayerHasGroup(jo, "rank2"));
        // With two ranks, info joins them with a comma inside the brackets.
        assertTrue(cmd(jo, jo, "rq info").stream().anyMatch(m -> m.startsWith("[Ranks]: [") && m.contains(", ")));
        confirmed(alex, alex, "rq admin ranks remove Jo Rank2");
        assertEquals(Set.of("rank1"), Set.copyOf(rPlayer(jo).getRanks()));
        assertFalse(settings().getLuckPermsHandler().checkPlayerHasGroup(jo, "rank2"));
        confirmed(alex, alex, "rq admin ranks clear Jo");
        assertTrue(rPlayer(jo).getRanks().isEmpty());
        // Clearing ranks removes the LuckPerms groups as well as the stored list.
        assertFalse(settings().getLuckPermsHandler().checkPlayerHasGroup(jo, "rank1"));
        assertEquals("Rank not found!", confirmed(alex, alex, "rq admin ranks add Jo rank99").get(1));
        assertEquals("Target player not found!", confirmed(alex, alex, "rq admin ranks add Nobody rank1").get(1));
    }

    @Test
    void adminAchievementsAddRemoveClear() {
        HostPlayer kim = host.join("Kim", true);
        confirmed(alex, alex, "rq admin achievements add Kim achievement1");
        confirmed(alex, alex, "rq admin achievements add Kim achievement2");
        assertEquals(2, rPlayer(kim).getAchievements().size());
        // A second removal of the same id reports it as not found.
        assertEquals("Achievement removed from player Kim", confirmed(alex, alex, "rq admin achievements remove Kim achievement2").get(1));
        assertEquals("Achievement not found for player Kim", confirmed(alex, alex, "rq admin achievements remove Kim achievement2").get(1));
        assertEquals("Achievement not found!", confirmed(alex, alex, "rq admin achievements add Kim nothing").get(1));
        // clear empties every achievement, even with an id given after the player.
        assertEquals("Achievements cleared from player Kim", confirmed(alex, alex, "rq admin achievements clear Kim achievement1").get(1));
        assertTrue(rPlayer(kim).getAchievements().isEmpty());
    }

    @Test
    void questCooldownsAreReset() {
        HostPlayer lu = host.join("Lu", true);
        // Cooldowns are stored as lower-case quest id to epoch millis.
        rPlayer(lu).getQuestDates().put("quest101", System.currentTimeMillis());
        rPlayer(lu).getQuestDates().put("quest102", System.currentTimeMillis());
        rPlayer(lu).getQuestDates().put("quest103", System.currentTimeMillis());
        // Mixed-case Quest101 removes the quest101 key, and the reply echoes the id as typed.
        assertEquals("Quest [Quest101] cooldown reset for player Lu", confirmed(alex, alex, "rq admin quests reset Lu Quest101").get(1));
        assertEquals(Set.of("quest102", "quest103"), rPlayer(lu).getQuestDates().keySet());
        // The singular quest form takes the same arguments with other wording; "all" clears
        // everything, like quests reset with no id.
        assertEquals("Cooldown for quest [quest102] was reset for: Lu", confirmed(alex, alex, "rq admin quest reset Lu quest102").get(1));
        assertEquals(Set.of("quest103"), rPlayer(lu).getQuestDates().keySet());
        assertEquals("All quest cool downs reset for player Lu", confirmed(alex, alex, "rq admin quests reset Lu").get(1));
        assertTrue(rPlayer(lu).getQuestDates().isEmpty());
        rPlayer(lu).getQuestDates().put("quest104", System.currentTimeMillis());
        confirmed(alex, alex, "rq admin quest reset Lu all");
        assertTrue(rPlayer(lu).getQuestDates().isEmpty());
        assertEquals("Target player not found", confirmed(alex, alex, "rq admin quest reset Nobody all").get(1));
    }

    @Test
    void webPasswordIsSetAndTheAccountReset() {
        // rq save web writes this start's user map (UserController's static one may be an earlier host's).
        UserController.setUsers(settings().getUsers());
        // Puts the account straight into the controller's map and saves it, so the admin web
        // commands can find it by player.
        UserController.getUsers().put("bo@example.org", new RUser(bo.getUniqueId().toString(), "Bo", "bo@example.org", "old", "", 0L));
        confirmed(alex, alex, "rq save web");
        assertEquals("Password set to: secret", confirmed(alex, alex, "rq admin web set Bo secret").get(1));
        // The stored password matches neither the plain text given nor the old value.
        assertNotEquals("secret", UserController.getUsers().get("bo@example.org").getPassword());
        assertNotEquals("old", UserController.getUsers().get("bo@example.org").getPassword());
        assertEquals("Account removed from database. Player may register again!", confirmed(alex, alex, "rq admin web reset Bo").get(1));
        confirmed(alex, alex, "rq save web");
        assertFalse(UserController.getUsers().containsKey("bo@example.org"));
        // Once the account has been removed and saved, setting a password fails because no account
        // is left.
        assertEquals("Failed to reset password", confirmed(alex, alex, "rq admin web set Bo again").get(1));
    }

    @Test
    void saveWritesEachKindAndNeedsItsPermission() {
        // Pool ids, bounty count and admin count are captured, so the check after saving shows
        // each reload from the database leaves them unchanged.
        Set<String> pools = settings().getRQuestPool().stream().map(RQuestPool::getUuid).collect(Collectors.toSet());
        int bounties = settings().getBounties().size();
        assertEquals(1, settings().getRAdmins().size());
        for (String type : List.of("blocks", "bounties", "crafters", "collectors", "storage", "players", "pool", "web", "admin")) {
            List<String> sent = confirmed(alex, alex, "rq save " + type);
            // Three messages each: the prompt, the saved notice and the loaded notice.
            assertEquals(3, sent.size(), type + sent);
            assertTrue(sent.get(1).endsWith("saved to database!") && sent.get(2).endsWith("loaded from database!"), type + sent);
        }
        assertEquals(pools.size(), settings().getRQuestPool().size());
        assertEquals(pools, settings().getRQuestPool().stream().map(RQuestPool::getUuid).collect(Collectors.toSet()));
        assertEquals(bounties, settings().getBounties().size());
        assertEquals(1, settings().getRAdmins().size());
        assertEquals("All RDQ data saved to database!", confirmed(alex, alex, "rq save all").get(1));
        // Without the save node, only one reply comes back and no save runs.
        assertEquals(1, confirmed(bo, bo, "rq save players").size());
    }

    @Test
    void questScreenLeavesOutAQuestOfAnotherDayOfTheYear() {
        // Takes a non-pooled quest with no EVENT requirement, so only the requirement added below
        // can hide it.
        Quest quest = settings().getNonPooledQuests().stream().filter(q -> q.requirements().stream().noneMatch(r -> r.type().equalsIgnoreCase("EVENT"))).findFirst().orElseThrow();
        assertTrue(QuestGUI.setupItems(alex).stream().anyMatch(i -> i.getQuest() == quest));
        // day % 365 + 1 is never today: day 100 gives 101, day 365 gives 1 and day 366 gives 2, so
        // the quest must drop out.
        quest.requirements().add(new QRequirement("Year", "EVENT", "year", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 365 + 1)));
        assertTrue(QuestGUI.setupItems(alex).stream().noneMatch(i -> i.getQuest() == quest));
        // Removes the added requirement, since the quest object is shared settings data.
        quest.requirements().remove(quest.requirements().size() - 1);
    }

    @Test
    void rollQuestsDrawsANewPool() {
        Set<String> before = Set.copyOf(settings().getRQuestPool().get(0).getQuestPool());
        // The drawn pool holds exactly the configured number of random quests, both before and
        // after the roll.
        assertEquals(settings().getRandomQuestsAvailable(), before.size());
        confirmed(alex, alex, "rq roll quests");
        Set<String> after = Set.copyOf(settings().getRQuestPool().get(0).getQuestPool());
        assertEquals(settings().getRandomQuestsAvailable(), after.size());
        assertNotEquals(before, after);
        assertEquals(1, settings().getRQuestPool().size());
    }

    @Test
    void theConsoleRunsAdminCommands() {
        HostPlayer pam = host.join("Pam", false);
        List<String> console = host.server.getConsoleSender().getMessages();
        // Marks where the console's message list stood, so only this test's messages are compared.
        int seen = console.size();
        // The prompt goes to the console, and the watched player receives both the added and the
        // balance lines.
        assertEquals(List.of("Added: 7.0 Raindrops", "Balance: 7.0 Raindrops"), host.run("Pam", "cmd console rq money add Pam 7", "cmd console rq confirm"));
        host.run("Pam", "cmd console rq give Pam melonwand 1");
        // Matches against a freshly built wand with isSimilar, so the amount does not matter.
        assertTrue(Arrays.stream(pam.getInventory().getContents()).anyMatch(new MelonWand().getItem()::isSimilar));
        host.run("Pam", "cmd console rq info", "cmd console rq admin stats clear Pam", "cmd console rq confirm", "cmd console rq give Nobody qstorage 1");
        // Off Paper the console gets the MiniMessage tags as they are (Utils.stripColors).
        assertEquals(List.of("Please confirm with /rq confirm.", "Only players can use this command.", "Please confirm with /rq confirm.",
                "<blue>Stats cleared from player Pam", "<red>Target player not found"), console.subList(seen, console.size()));
    }

    @Test
    void confirmRunsOnlyAPendingCommand() {
        // confirm with nothing pending, and save all without a confirm, each give one line; node
        // send is refused because this host is a master.
        assertEquals(List.of("You have no pending command to confirm."), cmd(alex, alex, "rq confirm"));
        assertEquals(List.of("Please confirm with /rq confirm."), cmd(alex, alex, "rq save all"));
        assertEquals("This command can only be run on node servers!", confirmed(alex, alex, "rq node send").get(1));
    }
}
