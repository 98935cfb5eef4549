/*
 * Defines the operations that AuraHandler and McMMOHandler both implement, letting either skill
 * plugin sit behind one set of calls. Skills are passed as plain strings that each handler maps to
 * its own types.
 */
package com.garnorel.rdq.Skills;

import com.garnorel.rdq.Javalin.Data.SkillData;

import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public interface SkillsInterface {
    List<String> getNonChildSkills();

    int getSkillLevel(@NotNull Player player, String skill);

    int getTotalSkillLevel(@NotNull Player player);

    void removeLevels(Player player, String skill, int levels);

    void addXP(Player player, String skill, int amount);

    List<SkillData> getSkillData(String uuid);

    @NotNull String getSkillColor(@NotNull String color);

    String getPlaceholder(@NotNull OfflinePlayer offlinePlayer, String @NotNull [] params, String placeholder);

    void runSkillAchievement(@NotNull Player player, String skill);

    int getSkillCount();
}
