/*
 * Records mcMMO brewing and skill level-ups as statistics, and passes fishing on to the piscatio
 * passive. For brewing, the brewing stand's inventory is read on the main thread and handed to an
 * async step through chain task data. That step maps each potion and splash potion to a PotionID
 * friendly name and increments a counter under that name. A level-up adds to a per-skill counter
 * and a total counter.
 */
package com.garnorel.rdq.Events;

import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;
import com.gmail.nossr50.events.skills.alchemy.McMMOPlayerBrewEvent;
import com.gmail.nossr50.events.skills.fishing.McMMOPlayerFishingEvent;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.PotionID;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.meta.PotionMeta;
import org.jetbrains.annotations.NotNull;

public class McMMOEvents implements Listener {

    @EventHandler
    public void potionBrewed(@NotNull McMMOPlayerBrewEvent event) {

        var chain = PluginManager.newSharedChain(event.getPlayer().getUniqueId().toString());

        // syncFirst reads the block's inventory on the main thread, and the async step reads it
        // back through the "inventory" task data.
        chain.syncFirst(() -> chain.setTaskData("inventory", event.getBrewingStand().getInventory()))
                .async(() -> {
                    Object inventory = chain.getTaskData("inventory");
                    if (inventory instanceof BrewerInventory brewerInventory) {
                        Arrays.stream(brewerInventory.getContents()).forEach(itemStack -> {
                            if (itemStack == null) {
                                return;
                            }

                            // The type defaults to "Potion" and becomes "Splash" only for
                            // SPLASH_POTION. The next check skips every other material, including
                            // ingredient and fuel slots.
                            String type = "Potion";
                            if (itemStack.getType().equals(Material.SPLASH_POTION)) {
                                type = "Splash";
                            }
                            if (itemStack.getType().equals(Material.POTION) || itemStack.getType().equals(Material.SPLASH_POTION)) {
                                PotionMeta potionMeta = (PotionMeta) itemStack.getItemMeta();
                                if (potionMeta != null) {

                                    // The id is built from the type, the lowercased base potion
                                    // type, and the upgraded and extended flags; its friendly name
                                    // becomes the statistic name.
                                    String id = PotionID.getPotionID(type, String.valueOf(potionMeta.getBasePotionData().getType()).toLowerCase(), potionMeta.getBasePotionData().isUpgraded(), potionMeta.getBasePotionData().isExtended());
                                    updatePotionsDatabases(event.getPlayer(), PotionID.getFriendlyNameByID(id));
                                } else {
                                    RDQ.getInstance().sendLoggerFinest("Potion not found: " + itemStack);
                                }
                            }
                        });
                    }
                })

                .execute();
    }

    /**
     * Each call queues one increment of 1.0 under the given name, with type and material both
     * "POTION".
     */
    public void updatePotionsDatabases(@NotNull Player player, String potionID) {
        UUID uuid = player.getUniqueId();
        PluginManager.newSharedChain(uuid.toString()).async(() ->
                RStatisticsController.incrementOrNewStatistic(uuid,
                        potionID,
                        "POTION",
                        "POTION", 1.0)).execute();
    }

    @EventHandler
    public void onSkillLevelUp(@NotNull McMMOPlayerLevelUpEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        // For example, skill MINING gives "MINING_LEVELS_GAINED".
        String skill = event.getSkill().name().toUpperCase() + "_LEVELS_GAINED";
        PluginManager.newSharedChain(uuid.toString()).async(() -> {
            RStatisticsController.incrementOrNewStatistic(uuid,
                    skill,
                    RStat.SKILL_LEVELS_GAINED.getType(),
                    "POTION", 1.0);
            // The total counter is tagged "SPLASH_POTION", while the per-skill counter is tagged
            // "POTION".
            RStatisticsController.incrementOrNewStatistic(uuid,
                    RStat.SKILL_LEVELS_GAINED.name(),
                    RStat.SKILL_LEVELS_GAINED.getType(),
                    "SPLASH_POTION", 1.0);

        }).execute();

    }

    @EventHandler
    public void onFish(@NotNull McMMOPlayerFishingEvent event) {
        // The mcMMO skill's name is the skill that runPiscatio adds XP to.
        EventManager.runPiscatio(event.getPlayer(), event.getSkill().name());

    }
}
