package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Passives.RPassive;
import host.HostPlayer;
import host.plugins.VaultPlugin;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Crafting, potion and player passives from the game events (notes/jobs.md §4, §5). */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PassivesTest {
    private TestHost host;

    @BeforeAll
    void start() throws Exception {
        host = TestHost.start("passives");
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    private RPlayer rPlayer(String name) {
        return RDQ.getInstance().getSettings().getPlayers().get(host.console.player(name).getUniqueId());
    }

    /** Gives and toggles passives through the admin and toggle commands. */
    private void own(String name, String... passives) {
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
                passive.getClass().getMethod("setPercent", double.class).invoke(passive, percent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private int count(HostPlayer player, Material type) {
        return Arrays.stream(player.getInventory().getContents()).filter(i -> i != null && i.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }

    /** Crafting a recipe of each passive that ItemHandler registers gives its result to the owner. */
    @Test
    void everyPassiveRecipeCraftsForItsOwner() {
        HostPlayer alex = host.join("Alex", true);
        List<String> keys = new ArrayList<>();
        RDQ.getInstance().getSettings().getItemHandler().getCondenseItemMap().values().forEach(c -> c.getKeys().values().forEach(k -> keys.add(k.toString())));
        for (RItemStack item : RDQ.getInstance().getSettings().getItemHandler().getAllCustomItems()) {
            if (item.getRecipeKey() != null && Bukkit.getRecipe(item.getRecipeKey()) != null && item.getItem().getItemMeta().getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING))
                keys.add(item.getRecipeKey().toString());
        }
        assertEquals(63 + 13 + 3 + 1 + 1 + 1 + 6 + 11, keys.size());
        own("Alex", "condense", "mixologist", "transmutation", "transmogrification", "expedire", "crystallize", "superheat",
                "netherweaving", "demonforging", "abyssalcrafting");
        for (String key : keys) {
            alex.getInventory().clear();
            List<String> sent = host.run("Alex", "craft Alex " + key);
            ItemStack expected = Bukkit.getRecipe(NamespacedKey.fromString(key)).getResult();
            assertEquals(expected.getAmount(), count(alex, expected.getType()), key + " " + sent);
        }
    }

    /** The checks before a passive craft, in order, then its cost, cooldown and statistic. */
    @Test
    void passiveCraftChecksOwnerToggleBankAndCooldown() {
        HostPlayer bea = host.join("Bea", true);
        RPassive expedire = RDQ.getInstance().getSettings().getPassivesMap().get("expedire");
        List<String> sent = host.run("Bea", "craft Bea rdq:raindropwheat");
        assertEquals(0, count(bea, Material.WHEAT));
        assertTrue(sent.toString().contains("Expedire"), sent.toString());
        own("Bea", "expedire");
        host.run("Bea", "cmd Bea rq toggle expedire false", "craft Bea rdq:raindropwheat");
        assertEquals(0, count(bea, Material.WHEAT));
        host.run("Bea", "cmd Bea rq toggle expedire true");
        expedire.setUseVaultCost(10);
        expedire.setUseRaindropsCost(5);
        expedire.setCoolDown(60);
        try {
            VaultPlugin.setBalance(bea.getUniqueId(), 5);
            rPlayer("Bea").setRaindrops(20);
            host.run("Bea", "craft Bea rdq:raindropwheat");
            assertEquals(0, count(bea, Material.WHEAT));
            VaultPlugin.setBalance(bea.getUniqueId(), 100);
            host.run("Bea", "craft Bea rdq:raindropwheat");
            assertEquals(1, count(bea, Material.WHEAT));
            assertEquals(90, VaultPlugin.balance(bea.getUniqueId()));
            assertEquals(15, rPlayer("Bea").getRaindrops());
            assertEquals(1, RStatisticsController.getPlayerStatValue(bea.getUniqueId(), "EXPEDIRE_USED"));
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
        own("Cid", "forestry", "forgecraft", "prosperity", "brilliance", "infernalism", "godsend", "demonforging", "netherweaving");
        seed(1.0, "forestry", "forgecraft", "prosperity", "brilliance", "infernalism", "godsend");
        Bukkit.addRecipe(new ShapedRecipe(NamespacedKey.minecraft("diamond_sword"), new ItemStack(Material.DIAMOND_SWORD))
                .shape("D", "D", "S").setIngredient('D', Material.DIAMOND).setIngredient('S', Material.STICK));
        List<String> sent = host.run("Cid", "craft Cid minecraft:diamond_sword");
        assertEquals(2, count(cid, Material.DIAMOND_SWORD), sent.toString());
        assertEquals(2, count(cid, Material.DIAMOND));
        assertEquals(1, count(cid, Material.STICK));
        assertTrue(sent.contains("Wood material saved!") && sent.contains("Bonus item obtained!"), sent.toString());
        cid.getInventory().clear();
        rPlayer("Cid").getPassivesCoolDowns().remove("godsend");
        // infernalism and godsend keep the axe's cooldown for the chestplate
        host.run("Cid", "craft Cid rdq:raindropnetheraxe", "craft Cid rdq:raindropnetherchest");
        assertEquals(List.of(3, 6, 2, 2, 1), List.of(count(cid, Material.GOLD_INGOT), count(cid, Material.IRON_INGOT),
                count(cid, Material.NETHERITE_SCRAP), count(cid, Material.NETHERITE_AXE), count(cid, Material.NETHERITE_CHESTPLATE)));
        cid.getInventory().clear();
        sent = host.run("Cid", "craft Cid minecraft:diamond_sword");
        assertEquals(List.of(1, 0, 0), List.of(count(cid, Material.DIAMOND_SWORD), count(cid, Material.DIAMOND), count(cid, Material.STICK)));
        assertTrue(sent.toString().contains("cooldown"), sent.toString());
    }
}
