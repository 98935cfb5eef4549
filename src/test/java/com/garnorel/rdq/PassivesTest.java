package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Items.RItemStack;
import host.HostPlayer;
import host.plugins.VaultPlugin;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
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

    private int count(HostPlayer player, Material type) {
        return Arrays.stream(player.getInventory().getContents()).filter(i -> i != null && i.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }

    @Test
    void everyPassiveRecipeCraftsForItsOwner() {
        HostPlayer alex = host.join("Alex", true);
        VaultPlugin.setBalance(alex.getUniqueId(), 100);
        List<String> keys = new ArrayList<>();
        RDQ.getInstance().getSettings().getItemHandler().getCondenseItemMap().values().forEach(c -> c.getKeys().values().forEach(k -> keys.add(k.toString())));
        for (RItemStack item : RDQ.getInstance().getSettings().getItemHandler().getAllCustomItems()) {
            if (item.getRecipeKey() != null && Bukkit.getRecipe(item.getRecipeKey()) != null && item.getItem().getItemMeta().getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING))
                keys.add(item.getRecipeKey().toString());
        }
        own("Alex", "condense", "mixologist", "transmutation", "transmogrification", "expedire", "crystallize", "superheat",
                "netherweaving", "demonforging", "abyssalcrafting");
        for (String key : keys) {
            rPlayer("Alex").getPassivesCoolDowns().clear();
            alex.getInventory().clear();
            List<String> sent = host.run("Alex", "craft Alex " + key);
            ItemStack expected = Bukkit.getRecipe(NamespacedKey.fromString(key)).getResult();
            assertEquals(expected.getAmount(), count(alex, expected.getType()), key + " " + sent);
        }
    }
}
