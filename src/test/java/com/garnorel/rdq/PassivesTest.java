/*
 * Drives the plugin's passive abilities on one test host shared by the whole class, with each test
 * joining its own player so inventories, cooldowns and toggles don't leak between tests. A passive
 * is granted and switched on through the plugin's own admin and toggle commands, and the random
 * chance of some is pinned through reflection so their outcomes repeat. Game actions go in as host
 * verbs such as craft, drink, fish, mend, wear, quit and kick. Results are read back from
 * inventory counts, item damage, potion effects, sent messages, statistics and the database.
 * Passive objects come from the plugin's shared map, so cost or cooldown changes made in one test
 * stay in force until that test sets them back.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.Settings.Utils;
import host.HostPlayer;
import host.plugins.VaultPlugin;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.bukkit.persistence.PersistentDataType;
import org.hibernate.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Crafting, potion and player passives from the game events. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PassivesTest {
    /**
     * Shared by every test because the PER_CLASS lifecycle keeps one instance; created in start
     * and stopped in stop.
     */
    private TestHost host;

    @BeforeAll
    void start() throws Exception {
        host = TestHost.start("passives");
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    /**
     * Looks up the plugin's in-memory record by the host player's UUID; it is null once the player
     * has quit or been kicked, as the join and quit test asserts.
     */
    private RPlayer rPlayer(String name) {
        return RDQ.getInstance().getSettings().getPlayers().get(host.console.player(name).getUniqueId());
    }

    /** Gives and toggles passives through the admin and toggle commands. */
    private void own(String name, String... passives) {
        // Three commands per passive, in this order: the admin grant, the confirm it waits for,
        // then the toggle on; owning a passive without the toggle leaves it inactive, as the
        // craft-check test shows.
        for (String passive : passives) {
            host.run(name, "cmd " + name + " rq admin passives " + name + " " + passive + " true", "cmd " + name + " rq confirm",
                    "cmd " + name + " rq toggle " + passive + " true");
        }
    }

    /** Sets the chance of passives (1.0: always) so the rolls are stable. */
    private void seed(double percent, String... passives) {
        for (String id : passives) {
            RPassive passive = RDQ.getInstance().getSettings().getPassivesMap().get(id);
            try {
                // setPercent is found on the passive's runtime class rather than called through
                // RPassive, so a passive without such a method fails the test with an
                // IllegalStateException wrapping the reflection error.
                passive.getClass().getMethod("setPercent", double.class).invoke(passive, percent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private int count(HostPlayer player, Material type) {
        // Sums the amounts of all non-null stacks of the material, so split stacks count together:
        // a stack of 2 and a stack of 1 give 3.
        return Arrays.stream(player.getInventory().getContents()).filter(i -> i != null && i.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }

    /** Crafting a recipe of each passive that ItemHandler registers gives its result to the owner. */
    @Test
    void everyPassiveRecipeCraftsForItsOwner() {
        HostPlayer alex = host.join("Alex", true);
        // Keys come from two places: every forward and return recipe of each condense entry, then
        // the custom items that have a registered recipe.
        List<String> keys = new ArrayList<>();
        RDQ.getInstance().getSettings().getItemHandler().getCondenseItemMap().values().forEach(c -> {
            c.getKeys().values().forEach(k -> keys.add(k.toString()));
            c.getKeysReturn().values().forEach(k -> keys.add(k.toString()));
        });
        for (RItemStack item : RDQ.getInstance().getSettings().getItemHandler().getAllCustomItems()) {
            // Only items whose recipe key is set and registered with Bukkit, and whose item
            // carries a "passive" string in its persistent data, are taken; other custom recipes
            // are left out of the count.
            if (item.getRecipeKey() != null && Bukkit.getRecipe(item.getRecipeKey()) != null && item.getItem().getItemMeta().getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING))
                keys.add(item.getRecipeKey().toString());
        }
        // The expected total is fixed, so adding or removing a condense tier or passive recipe
        // makes this fail before any crafting is tried.
        assertEquals(2 * 63 + 13 + 3 + 1 + 1 + 1 + 6 + 11, keys.size());
        // Every crafting passive is owned and toggled on first, so no key fails on the ownership
        // check.
        own("Alex", "condense", "mixologist", "transmutation", "transmogrification", "expedire", "crystallize", "superheat",
                "netherweaving", "demonforging", "abyssalcrafting");
        for (String key : keys) {
            // Clearing before each craft makes the count below reflect only this craft; the
            // messages from host.run go into the failure text.
            alex.getInventory().clear();
            List<String> sent = host.run("Alex", "craft Alex " + key);
            ItemStack expected = Bukkit.getRecipe(NamespacedKey.fromString(key)).getResult();
            // The recipe's own result amount is the expectation, so a craft that gives nothing or
            // gives extra fails on that key.
            assertEquals(expected.getAmount(), count(alex, expected.getType()), key + " " + sent);
        }
        // a crafted condense tier is what the next tier and the uncraft recipe take
        alex.getInventory().clear();
        host.run("Alex", "craft Alex rdq:raindropcobble1");
        ItemStack tier1 = alex.getInventory().all(Material.COBBLESTONE).values().iterator().next();
        // The tier-1 item as crafted, with whatever metadata the plugin puts on it, must satisfy
        // both the tier-2 shaped ingredient 'S' and the first ingredient of the return recipe.
        assertTrue(((ShapedRecipe) Bukkit.getRecipe(NamespacedKey.fromString("rdq:raindropcobble2"))).getChoiceMap().get('S').test(tier1));
        assertTrue(((ShapelessRecipe) Bukkit.getRecipe(NamespacedKey.fromString("rdq:raindropcobblereturn1"))).getChoiceList().get(0).test(tier1));
    }

    /** The checks before a passive craft, in order, then its cost, cooldown and statistic. */
    @Test
    void passiveCraftChecksOwnerToggleBankAndCooldown() {
        HostPlayer bea = host.join("Bea", true);
        RPassive expedire = RDQ.getInstance().getSettings().getPassivesMap().get("expedire");
        // a passive not owned is not turned on
        assertEquals(List.of("You do not have  Prosperity"), host.run("Bea", "cmd Bea rq toggle prosperity true"));
        assertFalse(rPlayer("Bea").getPassivesToggled().contains("prosperity"));
        // Without ownership the craft yields no wheat and the message names the passive.
        List<String> sent = host.run("Bea", "craft Bea rdq:raindropwheat");
        assertEquals(0, count(bea, Material.WHEAT));
        assertTrue(sent.toString().contains("Expedire"), sent.toString());
        own("Bea", "expedire");
        // Owned but toggled off still blocks the craft.
        host.run("Bea", "cmd Bea rq toggle expedire false", "craft Bea rdq:raindropwheat");
        assertEquals(0, count(bea, Material.WHEAT));
        host.run("Bea", "cmd Bea rq toggle expedire true");
        // These costs live on the shared passive object, hence the finally block that sets them
        // back to zero for the later tests.
        expedire.setUseVaultCost(10);
        expedire.setUseRaindropsCost(5);
        expedire.setCoolDown(60);
        try {
            // A balance of 5 is below the money cost of 10, so the craft is refused even though 20
            // raindrops cover the raindrop cost of 5.
            VaultPlugin.setBalance(bea.getUniqueId(), 5);
            rPlayer("Bea").setRaindrops(20);
            host.run("Bea", "craft Bea rdq:raindropwheat");
            assertEquals(0, count(bea, Material.WHEAT));
            // With 100 the craft succeeds: the balance drops to 100 − 10 = 90, raindrops to 20 − 5
            // = 15, and the use statistic becomes 1.
            VaultPlugin.setBalance(bea.getUniqueId(), 100);
            host.run("Bea", "craft Bea rdq:raindropwheat");
            assertEquals(1, count(bea, Material.WHEAT));
            assertEquals(90, VaultPlugin.balance(bea.getUniqueId()));
            assertEquals(15, rPlayer("Bea").getRaindrops());
            assertEquals(1, RStatisticsController.getPlayerStatValue(bea.getUniqueId(), "EXPEDIRE_USED"));
            // A second craft inside the 60 cooldown gives no more wheat and mentions the cooldown.
            sent = host.run("Bea", "craft Bea rdq:raindropwheat");
            assertEquals(1, count(bea, Material.WHEAT));
            assertTrue(sent.toString().contains("cooldown"), sent.toString());
        } finally {
            expedire.setUseVaultCost(0);
            expedire.setUseRaindropsCost(0);
            expedire.setCoolDown(0);
        }
    }

    /** Retention passives give back ingredients and godsend an extra result; their cooldowns stop a second craft. */
    @Test
    void retentionPassivesGiveBackIngredientsAndGodsendExtras() {
        HostPlayer cid = host.join("Cid", true);
        // The two nether passives are owned only to pass the ownership check of the nether
        // recipes; seed below pins the chance of the other six.
        own("Cid", "forestry", "forgecraft", "prosperity", "brilliance", "infernalism", "godsend", "demonforging", "netherweaving");
        seed(1.0, "forestry", "forgecraft", "prosperity", "brilliance", "infernalism", "godsend");
        // The host has no vanilla sword recipe of its own here, so one using 2 diamonds and 1
        // stick is registered under the minecraft key.
        Bukkit.addRecipe(new ShapedRecipe(NamespacedKey.minecraft("diamond_sword"), new ItemStack(Material.DIAMOND_SWORD))
                .shape("D", "D", "S").setIngredient('D', Material.DIAMOND).setIngredient('S', Material.STICK));
        List<String> sent = host.run("Cid", "craft Cid minecraft:diamond_sword");
        // Godsend doubles the result to 2 swords, and the retention passives leave all 3
        // ingredients in the inventory: 2 diamonds and 1 stick.
        assertEquals(2, count(cid, Material.DIAMOND_SWORD), sent.toString());
        assertEquals(2, count(cid, Material.DIAMOND));
        assertEquals(1, count(cid, Material.STICK));
        assertTrue(sent.contains("Wood material saved!") && sent.contains("Bonus item obtained!"), sent.toString());
        cid.getInventory().clear();
        // Only godsend's cooldown is cleared, so it can fire once more on the axe; the others
        // still carry the cooldown from the sword craft.
        rPlayer("Cid").getPassivesCoolDowns().remove("godsend");
        // infernalism and godsend keep the axe's cooldown for the chestplate
        host.run("Cid", "craft Cid rdq:raindropnetheraxe", "craft Cid rdq:raindropnetherchest");
        // The axe count of 2 shows godsend fired on the axe; the chestplate count of 1 shows the
        // axe's cooldown held for the second craft.
        assertEquals(List.of(3, 6, 2, 2, 1), List.of(count(cid, Material.GOLD_INGOT), count(cid, Material.IRON_INGOT),
                count(cid, Material.NETHERITE_SCRAP), count(cid, Material.NETHERITE_AXE), count(cid, Material.NETHERITE_CHESTPLATE)));
        // Each of the two use statistics has been counted once.
        assertEquals(List.of(1.0, 1.0), List.of(RStatisticsController.getPlayerStatValue(cid.getUniqueId(), "PROSPERITY_USED"),
                RStatisticsController.getPlayerStatValue(cid.getUniqueId(), "BRILLIANCE_USED")));
        cid.getInventory().clear();
        // With the cooldowns from the first sword craft still running, the same recipe now gives
        // one sword, consumes both ingredients and sends a cooldown message.
        sent = host.run("Cid", "craft Cid minecraft:diamond_sword");
        assertEquals(List.of(1, 0, 0), List.of(count(cid, Material.DIAMOND_SWORD), count(cid, Material.DIAMOND), count(cid, Material.STICK)));
        assertTrue(sent.toString().contains("cooldown"), sent.toString());
    }

    /** Drinking a listed potion: twinbrew gives it back, eternelixiris extends it, amplification strengthens it. */
    @Test
    void potionPassivesOnDrinking() {
        HostPlayer dee = host.join("Dee", true);
        own("Dee", "twinbrew", "eternelixiris", "amplification");
        seed(1.0, "twinbrew", "eternelixiris", "amplification");
        dee.getInventory().setItemInMainHand(potion(PotionType.SPEED));
        List<String> sent = host.run("Dee", "drink Dee");
        // Twinbrew puts the potion back beside the empty bottle; one message is expected from each
        // of the three passives.
        assertEquals(List.of(1, 1), List.of(count(dee, Material.POTION), count(dee, Material.GLASS_BOTTLE)));
        assertEquals(3, sent.stream().filter(m -> m.contains("a potion using your passive")).count(), sent.toString());
        // The string is type, duration and amplifier as built by effect, for the one active
        // effect.
        assertEquals("SPEED 3600 2", effect(dee));
        assertEquals(1, RStatisticsController.getPlayerStatValue(dee.getUniqueId(), "TWINBREW_USED"));
        // twinbrew and eternelixiris are on cooldown, amplification has none
        dee.getInventory().clear();
        dee.getInventory().setItemInMainHand(potion(PotionType.SPEED));
        sent = host.run("Dee", "drink Dee");
        // Drinking again uses up the potion, leaving only the bottle, and the one message is from
        // amplification.
        assertEquals(List.of(0, 1), List.of(count(dee, Material.POTION), count(dee, Material.GLASS_BOTTLE)));
        assertTrue(sent.size() == 1 && sent.get(0).contains("strengthen"), sent.toString());
    }

    /** Potion passives skip a potion that is not listed, a passive toggled off and a player who can't pay. */
    @Test
    void potionPassivesSkipUnlistedToggledOffAndUnpaid() {
        HostPlayer gus = host.join("Gus", true);
        own("Gus", "amplification");
        seed(1.0, "amplification");
        // AWKWARD is not among the listed potions, so no passive sends anything.
        gus.getInventory().setItemInMainHand(potion(PotionType.AWKWARD));
        assertEquals(List.of(), host.run("Gus", "drink Gus"));
        // A raindrop cost of 1000 is more than the player can pay, so amplification stays silent;
        // the cost is set back to 0 straight after.
        RDQ.getInstance().getSettings().getPassivesMap().get("amplification").setUseRaindropsCost(1000);
        gus.getInventory().setItemInMainHand(potion(PotionType.SPEED));
        assertEquals(List.of(), host.run("Gus", "drink Gus"));
        RDQ.getInstance().getSettings().getPassivesMap().get("amplification").setUseRaindropsCost(0);
        gus.getInventory().setItemInMainHand(potion(PotionType.SPEED));
        host.run("Gus", "cmd Gus rq toggle amplification false");
        assertEquals(List.of(), host.run("Gus", "drink Gus"));
        // effect joins all active effects, so an empty string means none at all.
        assertEquals("", effect(gus));
    }

    /** Captis shortens the lure of a cast; the mending passives repair more and other items; walker saves soul speed boots. */
    @Test
    void playerPassivesOnFishingMendingAndBootWear() {
        HostPlayer eve = host.join("Eve", true);
        host.run("Eve", "fish Eve");
        // Lure times before any passive is owned; after captis they are halved, to 10 and 40,
        // without seeding captis.
        assertEquals(List.of(20, 80), List.of(eve.getFishHook().getMinLureTime(), eve.getFishHook().getMaxLureTime()));
        own("Eve", "captis", "smending", "gmending", "emending", "walker");
        // The stats command opens the window titled Statistics for a player who owns passives.
        host.run("Eve", "cmd Eve rq stats");
        assertEquals("<aqua>Statistics", eve.getOpenInventory().getTitle());
        seed(1.0, "smending", "gmending", "emending");
        host.run("Eve", "fish Eve");
        assertEquals(List.of(10, 40), List.of(eve.getFishHook().getMinLureTime(), eve.getFishHook().getMaxLureTime()));

        eve.getInventory().clear();
        // A mending pickaxe with damage 100 in hand, a mending sword with 50 and a shovel with 30
        // and no mending in the inventory.
        eve.getInventory().setItemInMainHand(damaged(Material.DIAMOND_PICKAXE, 100, Enchantment.MENDING));
        eve.getInventory().addItem(damaged(Material.IRON_SWORD, 50, Enchantment.MENDING), damaged(Material.IRON_SHOVEL, 30, null));
        host.run("Eve", "mend Eve 4");
        // split mending: the sword by 4; greater mending: the pickaxe by 4 + 4; exotic mending: the shovel by 8
        assertEquals(List.of(92, 46, 22), List.of(damage(eve, Material.DIAMOND_PICKAXE), damage(eve, Material.IRON_SWORD), damage(eve, Material.IRON_SHOVEL)));
        // With greater mending off, the same 4 points take 4 from each item: 92 to 88, 46 to 42
        // and 22 to 18.
        host.run("Eve", "cmd Eve rq toggle gmending false", "mend Eve 4");
        assertEquals(List.of(88, 42, 18), List.of(damage(eve, Material.DIAMOND_PICKAXE), damage(eve, Material.IRON_SWORD), damage(eve, Material.IRON_SHOVEL)));

        eve.getInventory().setBoots(damaged(Material.DIAMOND_BOOTS, 0, Enchantment.SOUL_SPEED));
        Location at = eve.getLocation();
        host.run("Eve", "wear Eve");
        // On plain ground the boots wear by 1 point.
        assertEquals(1, damage(eve, Material.DIAMOND_BOOTS));
        // Fills the 3 by 3 area one block below the player with soul sand, so walker has soul sand
        // to protect the boots on.
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) at.getWorld().getBlockAt(at.getBlockX() + x, at.getBlockY() - 1, at.getBlockZ() + z).setType(Material.SOUL_SAND);
        host.run("Eve", "wear Eve");
        assertEquals(1, damage(eve, Material.DIAMOND_BOOTS));
        // taking damage pauses walker
        host.server.getPluginManager().callEvent(new EntityDamageEvent(eve, EntityDamageEvent.DamageCause.FALL, 1));
        host.run("Eve", "wear Eve");
        // After the fall damage event walker no longer saves the boots, so the damage rises from 1
        // to 2.
        assertEquals(2, damage(eve, Material.DIAMOND_BOOTS));
    }

    /** The first join creates the player and gives the guide book; quit and kick save it, and a join takes it back. */
    @Test
    void joinQuitAndKickLoadAndSaveThePlayer() {
        HostPlayer fay = host.join("Fay", false);
        // A first join puts the guide book in the inventory; the later rejoins must not add a
        // second one.
        assertEquals(1, count(fay, Material.WRITTEN_BOOK));
        RPlayer rFay = rPlayer("Fay");
        // The first pass quits with 7 raindrops and the second kicks with 8, so each save is
        // checked with its own value.
        for (int drops = 7; drops <= 8; drops++) {
            rFay.setRaindrops(drops);
            host.console.exec((drops == 7 ? "quit" : "kick") + " Fay");
            // Gives the host time to finish the save before the database is read.
            host.console.settle(10000);
            assertNull(rPlayer("Fay"));
            // The same object moves to the temporary map under the UUID string, and the rejoin
            // below hands that exact object back.
            assertSame(rFay, RDQ.getInstance().getSettings().getTempPlayers().get(fay.getUniqueId().toString()));
            // A fresh Hibernate session reads the stored row; the try-with-resources closes it
            // after the check.
            try (Session session = RDQ.getInstance().getSettings().getController().getSessionFactory().openSession()) {
                assertEquals(drops, Utils.findByUUID(fay.getUniqueId().toString(), session).getRaindrops());
            }
            host.join("Fay", false);
            assertSame(rFay, rPlayer("Fay"));
            assertEquals(1, count(fay, Material.WRITTEN_BOOK));
        }
    }

    /**
     * Passing null as the enchantment builds the item without one; the last addEnchant argument
     * lifts the level restriction.
     */
    private static ItemStack damaged(Material type, int damage, Enchantment enchantment) {
        ItemStack item = new ItemStack(type);
        Damageable meta = (Damageable) item.getItemMeta();
        meta.setDamage(damage);
        if (enchantment != null) meta.addEnchant(enchantment, 1, true);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Worn boots of the type are checked first and returned on their own; otherwise the damage of
     * all matching stacks in the contents is summed.
     */
    private static int damage(HostPlayer player, Material type) {
        ItemStack boots = player.getInventory().getBoots();
        if (boots != null && boots.getType() == type) return ((Damageable) boots.getItemMeta()).getDamage();
        return Arrays.stream(player.getInventory().getContents()).filter(i -> i != null && i.getType() == type).mapToInt(i -> ((Damageable) i.getItemMeta()).getDamage()).sum();
    }

    private static ItemStack potion(PotionType type) {
        ItemStack potion = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        // Plain base potion: not extended and not upgraded.
        meta.setBasePotionData(new PotionData(type, false, false));
        potion.setItemMeta(meta);
        return potion;
    }

    private static String effect(HostPlayer player) {
        // Joins each effect as type, duration and amplifier with no separator between effects,
        // giving an empty string when none are active.
        return player.getActivePotionEffects().stream().map(e -> e.getType().getName() + " " + e.getDuration() + " " + e.getAmplifier()).reduce("", String::concat);
    }
}
