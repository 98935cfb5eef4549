/*
 * Adapts the AuraSkills API to the plugin's skill interface. Each method fetches the player's
 * AuraSkills user by UUID to read or change levels, power level or XP, translating plugin skill
 * names through getSkill. Web skill data, colours and placeholders return empty or fixed values
 * here. runSkillAchievement spends one held skill token: it raises the level, records statistics
 * on a per-player shared chain and shrinks the main-hand stack.
 */
package com.garnorel.rdq.Skills;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Javalin.Data.SkillData;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.skill.Skill;
import dev.aurelium.auraskills.api.skill.Skills;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class AuraHandler implements SkillsInterface {
    @Override
    public List<String> getNonChildSkills() {
        List<String> skills = new ArrayList<>();
        // Four skills are skipped and the rest lowercased, so MINING becomes "mining", a name
        // getSkill accepts.
        Arrays.stream(Skills.values()).iterator().forEachRemaining(skill -> {
            if (skill.equals(Skills.HEALING)
                    || skill.equals(Skills.FORGING)
                    || skill.equals(Skills.ENDURANCE)
                    || skill.equals(Skills.SORCERY)) return;
            skills.add(skill.name().toLowerCase());
        });

        return skills;
    }

    @Override
    public int getSkillLevel(@NotNull Player player, String skill) {
        return AuraSkillsApi.get().getUser(player.getUniqueId()).getSkillLevel(getSkill(skill));
    }

    @Override
    public int getTotalSkillLevel(@NotNull Player player) {
        return AuraSkillsApi.get().getUser(player.getUniqueId()).getPowerLevel();
    }

    @Override
    public void removeLevels(@NotNull Player player, String skill, int levels) {
        // Writes current level minus levels: level 12 with levels 3 becomes 9. No lower bound is
        // applied here.
        AuraSkillsApi.get()
                .getUser(player.getUniqueId())
                .setSkillLevel(
                        getSkill(skill),
                        AuraSkillsApi.get().getUser(player.getUniqueId()).getSkillLevel(getSkill(skill)) - levels);
    }

    @Override
    public void addXP(@NotNull Player player, String skill, int amount) {
        AuraSkillsApi.get()
                .getUser(player.getUniqueId())
                .addSkillXp(getSkill(skill), amount);
    }

    @Override
    public List<SkillData> getSkillData(String uuid) {
        return List.of();
    }

    @Override
    public @NotNull String getSkillColor(@NotNull String color) {
        return "";
    }

    @Override
    public String getPlaceholder(@NotNull OfflinePlayer offlinePlayer, String @NotNull [] params, String placeholder) {
        return "NOT YET SUPPORTED";
    }

    @Override
    public void runSkillAchievement(@NotNull Player player, String skill) {


        // The new level is written on the calling thread before the statistics task is queued.
        int level = AuraSkillsApi.get().getUser(player.getUniqueId()).getSkillLevel(getSkill(skill));
        int newLevel = level + 1;
        AuraSkillsApi.get().getUser(player.getUniqueId()).setSkillLevel(getSkill(skill), newLevel);
        // Both statistics run off the main thread on a chain named by the player's UUID, so tasks
        // for one player run in order. The material lookups need item-info entries keyed by the
        // lowercased skill name and by "skilltoken".
        PluginManager.newSharedChain(player.getUniqueId().toString())
                .async(() -> {
                    RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), skill.toUpperCase() + "_USED", RStat.SKILL_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get(skill.toLowerCase()).material(), 1);
                    RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SKILL_TOKEN_USED.name(), RStat.SKILL_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken").material(), 1);

                }).execute();
        // Removes one item from whatever stack is in the main hand.
        player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
        Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.Leveled") + skill + "!");
    }

    /**
     * Healing maps to ALCHEMY and forging to ENCHANTING. Any name not listed is looked up by its
     * enum name, as in McMMOHandler.getType.
     */
    @Contract(pure = true)
    private Skill getSkill(@NotNull String skill) {
        // Input is lowercased first, so "Mining" and "MINING" match alike; an unlisted name that
        // is no enum constant makes valueOf throw IllegalArgumentException.
        return switch (skill.toLowerCase()) {
            case "alchemy", "healing" -> Skills.ALCHEMY;
            case "archery" -> Skills.ARCHERY;
            case "defense" -> Skills.DEFENSE;
            case "enchanting", "forging" -> Skills.ENCHANTING;
            case "excavation" -> Skills.EXCAVATION;
            case "farming" -> Skills.FARMING;
            case "fighting" -> Skills.FIGHTING;
            case "fishing" -> Skills.FISHING;
            case "foraging" -> Skills.FORAGING;
            case "mining" -> Skills.MINING;
            default -> Skills.valueOf(skill.toUpperCase());
        };
    }

    @Override
    public int getSkillCount() {
        // A fixed count, not derived from Skills.values() or getNonChildSkills.
        return 11;
    }
}
