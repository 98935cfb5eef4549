package com.garnorel.rdq.Events;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;

import dev.aurelium.auraskills.api.event.skill.SkillLevelUpEvent;
import dev.aurelium.auraskills.api.event.skill.XpGainEvent;
import dev.aurelium.auraskills.api.skill.Skills;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

public class AuraEvents implements Listener {


    public AuraEvents() {
    }

    //purpose of this event is to listen for player levelups on skills. if a player levels up on a skill, it will add to that statistical map.

    @EventHandler
    public void onSkillLevelUp(@NotNull SkillLevelUpEvent event) {

        java.util.UUID uuid = event.getPlayer().getUniqueId();
        // Per-skill statistic name; a skill named "fishing" becomes "FISHING_LEVELS_GAINED".
        String skill = event.getSkill().name().toUpperCase() + "_LEVELS_GAINED";

        // The work runs off the main thread on a chain named by the player's UUID string, so this
        // player's statistic updates share one chain.
        PluginManager.newSharedChain(uuid.toString()).async(() -> {

            // Each level-up event adds 1 to the per-skill counter and 1 to the combined
            // SKILL_LEVELS_GAINED counter.
            RStatisticsController.incrementOrNewStatistic(uuid, skill, RStat.SKILL_LEVELS_GAINED.getType(), "POTION", 1);
            RStatisticsController.incrementOrNewStatistic(uuid, RStat.SKILL_LEVELS_GAINED.name(), RStat.SKILL_LEVELS_GAINED.getType(), "SPLASH_POTION", 1);

        }).execute();


    }

    @EventHandler
    public void onXPGain(@NotNull XpGainEvent event) {
        Player player = event.getPlayer();

        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
            // Only fishing XP from an action (the piscatio bonus itself is added through the API,
            // without a source, and must not fire it again), and only when a skills interface is
            // configured, reaches runPiscatio.
            if(event.getSkill().equals(Skills.FISHING) && event.getSource() != null && RDQ.getInstance().getSettings().getSkillsInterface() != null) {
                EventManager.runPiscatio(player, event.getSkill().name());
            }
        }).execute();
    }
}
