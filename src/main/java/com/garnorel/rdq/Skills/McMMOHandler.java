/*
 * Adapts the mcMMO API to the plugin's skill interface. Level, power level and XP calls go
 * straight to mcMMO's ExperienceAPI, with names translated through getType where an enum is
 * needed. getSkillData builds progress bars for web stats from offline levels, and getPlaceholder
 * answers placeholder requests by parsing its params array. runSkillAchievement spends one held
 * skill token inside a per-player shared chain, validating the skill before granting a level.
 */
package com.garnorel.rdq.Skills;

import co.aikar.taskchain.TaskChainTasks;

import com.gmail.nossr50.api.ExperienceAPI;
import com.gmail.nossr50.api.PartyAPI;
import com.gmail.nossr50.api.SkillAPI;
import com.gmail.nossr50.api.exceptions.InvalidPlayerException;
import com.gmail.nossr50.api.exceptions.McMMOPlayerNotFoundException;
import com.gmail.nossr50.config.experience.ExperienceConfig;
import com.gmail.nossr50.datatypes.experience.XPGainReason;
import com.gmail.nossr50.datatypes.skills.PrimarySkillType;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Javalin.Data.SkillData;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.text.WordUtils;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class McMMOHandler implements SkillsInterface {

    //get all names of non child skills
    @Override
    public List<String> getNonChildSkills() {
        // Names come straight from mcMMO; the same list drives getSkillData and getSkillCount.
        return SkillAPI.getNonChildSkills();
    }

    //get skill level
    @Override
    public int getSkillLevel(@NotNull Player player, String skill) {
        return ExperienceAPI.getLevel(player, getType(skill));
    }

    //get total skill level
    @Override
    public int getTotalSkillLevel(@NotNull Player player) {
        return ExperienceAPI.getPowerLevel(player);
    }

    @Override
    public void removeLevels(Player player, String skill, int levels) {
        // Reads the current level by enum and writes current minus levels by name: level 20 minus
        // 5 is set to 15.
        ExperienceAPI.setLevel(player, skill, ExperienceAPI.getLevel(player, getType(skill)) - levels);
    }

    @Override
    public void addXP(Player player, String skill, int amount) {
        // XP is tagged with the name of the COMMAND gain reason.
        ExperienceAPI.addXP(player, skill, amount, XPGainReason.COMMAND.name(), false);
    }

    @Override
    public List<SkillData> getSkillData(String uuid) {
        // Website Stats
        List<SkillData> skillData = new ArrayList<>();

        // One entry per non-child skill; a skill whose player lookup fails is logged and left out,
        // so the list can be shorter than getSkillCount.
        SkillAPI.getNonChildSkills().forEach(skill -> {
            try {
                // Percent of the configured web maximum: level 50 with a maximum of 200 gives
                // 25.0, and float division keeps fractions such as 2.5.
                float percent = ((float) ExperienceAPI.getLevelOffline(UUID.fromString(uuid), skill) / RDQ.getInstance().getSettings().getWebMaxSkill()) * 100;
                // The mcMMO experience bar colour name for the skill, later turned into hex by
                // getSkillColor.
                String color = ExperienceConfig.getInstance().getExperienceBarColor(PrimarySkillType.valueOf(skill.toUpperCase())).name();
                // Clamps the bar: 2.5 is raised to 7, while 150 is cut to 100 and its colour
                // becomes orange instead of the skill's own.
                if (percent < 7) {
                    percent = 7;
                } else if (percent > 100) {
                    percent = 100;
                    color = "orange";
                }
                // The label reads like "Mining: 50 / 200", with the name capitalized and the level
                // fetched a second time.
                skillData.add(new SkillData(WordUtils.capitalizeFully(skill) + ": " + ExperienceAPI.getLevelOffline(UUID.fromString(uuid), skill) + " / " + RDQ.getInstance().getSettings().getWebMaxSkill(), percent, getSkillColor(color)));
            } catch (InvalidPlayerException e) {
                RDQ.getInstance().sendLoggerFinest("Failed to find McMMO Player");
            }
        });
        return skillData;
    }


    @Contract(pure = true)
    @Override
    public @NotNull String getSkillColor(@NotNull String color) {
        // Matching ignores case, so "BLUE" gives "#5555FF"; aqua, white and black share one value
        // and any unlisted name gets "#555555".
        return switch (color.toLowerCase()) {
            case "aqua", "white", "black" -> "#55FFFF";
            case "blue" -> "#5555FF";
            case "green" -> "#55FF55";
            case "red" -> "#FF5555";
            case "yellow" -> "#FFFF55";
            case "purple" -> "#AA00AA";
            case "orange" -> "#FFA500";
            case "pink" -> "#FFC0CB";
            default -> "#555555";
        };
    }

    /**
     * Any unlisted name is looked up by its enum name, unlike getSkillType, which returns null.
     */
    private PrimarySkillType getType(@NotNull String skill) {
        return switch (skill.toLowerCase()) {
            case "axes" -> PrimarySkillType.AXES;
            case "alchemy" -> PrimarySkillType.ALCHEMY;
            case "archery" -> PrimarySkillType.ARCHERY;
            case "excavation" -> PrimarySkillType.EXCAVATION;
            case "fishing" -> PrimarySkillType.FISHING;
            case "herbalism" -> PrimarySkillType.HERBALISM;
            case "mining" -> PrimarySkillType.MINING;
            case "repair" -> PrimarySkillType.REPAIR;
            case "salvage" -> PrimarySkillType.SALVAGE;
            case "smelting" -> PrimarySkillType.SMELTING;
            case "swords" -> PrimarySkillType.SWORDS;
            case "taming" -> PrimarySkillType.TAMING;
            case "unarmed" -> PrimarySkillType.UNARMED;
            case "woodcutting" -> PrimarySkillType.WOODCUTTING;
            default -> PrimarySkillType.valueOf(skill.toUpperCase());
        };
    }


    @Contract(pure = true)
    @Override
    public @NotNull String getPlaceholder(@NotNull OfflinePlayer offlinePlayer, String @NotNull [] params, String placeholder) {
        // Offline players and requests with fewer than two params get the placeholder text back
        // unchanged. params[0] is never read, and params[1] picks the value:
        // ["x","level","mining"] returns the mining level.
        if (offlinePlayer.isOnline()) {
            Player player = offlinePlayer.getPlayer();
            //Wrap in try catch to catch invalid players
            try {
                if (params.length < 2) return placeholder;
                switch (params[1].toLowerCase()) {
                    case "level" -> {
                        // Any param count other than three returns the placeholder.
                        if (params.length == 3) {
                            try {
                                // The skill name goes through getSkillType, so an unknown name
                                // returns the placeholder.
                                PrimarySkillType skillType = getSkillType(params[2]);
                                if (skillType == null) return placeholder;
                                return String.valueOf(ExperienceAPI.getLevel(player, skillType));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        }
                        return placeholder;
                    }
                    case "rank" -> {
                        if (params.length == 3) {
                            try {
                                // Unlike level, the skill string goes to mcMMO unchecked, and the
                                // rank is looked up by UUID.
                                return String.valueOf(ExperienceAPI.getPlayerRankSkill(offlinePlayer.getUniqueId(), params[2]));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        }
                        return placeholder;
                    }
                    case "power" -> {
                        // Answers "power level" and "power level cap". The cap is returned only
                        // for exactly four params ending in "cap"; any other fourth word, or a
                        // failed cap lookup, falls through to the player's power level.
                        if (params.length >= 3 && params[2].equalsIgnoreCase("level")) {
                            if (params.length == 4 && params[3].equalsIgnoreCase("cap")) {
                                try {
                                    return String.valueOf(ExperienceAPI.getPowerLevelCap());
                                } catch (McMMOPlayerNotFoundException e) {
                                    RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                }
                            }
                            try {
                                return String.valueOf(ExperienceAPI.getPowerLevel(player));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        }
                        return placeholder;
                    }
                    case "in" -> {
                        // Only the exact form "in party" is answered, with "true" or "false".
                        if (params.length == 3 && params[2].equalsIgnoreCase("party")) {
                            return String.valueOf(PartyAPI.inParty(player));
                        }
                        return placeholder;
                    }
                    case "xp" -> {
                        // With three params, params[2] names the skill and its current XP is
                        // returned.
                        if (params.length == 3) {
                            try {
                                return String.valueOf(ExperienceAPI.getXP(player, params[2]));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        }
                        // With four params the skill comes from params[3] and params[2] is not
                        // checked, so ["x","xp","y","mining"] gives the XP still needed for the
                        // next mining level.
                        if (params.length == 4) {
                            try {
                                return String.valueOf(ExperienceAPI.getXPToNextLevel(player, params[3]));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        }
                        return placeholder;
                    }
                    default -> {
                        return placeholder;
                    }
                }
            } catch (InvalidPlayerException e) {
                RDQ.getInstance().sendLoggerFinest("Failed to fetch mcMMO player data!");
                return placeholder;
            }
        }
        return placeholder;
    }

    /**
     * Lists acrobatics, which getType reaches only through its enum-name fallback.
     */
    @Contract(pure = true)
    private @Nullable PrimarySkillType getSkillType(@NotNull String type) {
        return switch (type.toLowerCase()) {
            case "acrobatics" -> PrimarySkillType.ACROBATICS;
            case "alchemy" -> PrimarySkillType.ALCHEMY;
            case "archery" -> PrimarySkillType.ARCHERY;
            case "axes" -> PrimarySkillType.AXES;
            case "excavation" -> PrimarySkillType.EXCAVATION;
            case "fishing" -> PrimarySkillType.FISHING;
            case "herbalism" -> PrimarySkillType.HERBALISM;
            case "mining" -> PrimarySkillType.MINING;
            case "repair" -> PrimarySkillType.REPAIR;
            case "salvage" -> PrimarySkillType.SALVAGE;
            case "smelting" -> PrimarySkillType.SMELTING;
            case "swords" -> PrimarySkillType.SWORDS;
            case "taming" -> PrimarySkillType.TAMING;
            case "unarmed" -> PrimarySkillType.UNARMED;
            case "woodcutting" -> PrimarySkillType.WOODCUTTING;
            default -> null;
        };
    }

    @Override
    public void runSkillAchievement(@NotNull Player player, String skill) {
        // The whole token use runs as a sync task on the player's shared chain, so it stays on the
        // main thread and in order with that player's other chain tasks.
        PluginManager.newSharedChain(player.getUniqueId().toString())
                .sync((TaskChainTasks.GenericTask) () -> {
                    try {
                        // The name is uppercased before validation; an invalid name costs no item
                        // and only sends the missing-skill message.
                        if (ExperienceAPI.isValidSkillType(skill.toUpperCase())) {
                            ExperienceAPI.addLevel(player, skill.toUpperCase(), 1);
                            // Statistics writes go on a separate async chain so they do not hold
                            // up this sync task.
                            PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), skill.toUpperCase() + "_USED", RStat.SKILL_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get(skill.toLowerCase()).material(), 1);
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SKILL_TOKEN_USED.name(), RStat.SKILL_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken").material(), 1);
                            }).execute();
                            // The stack shrinks only after addLevel succeeded, so a
                            // player-not-found failure above leaves the token in hand.
                            player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
                            Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.Leveled") + skill + "!");
                        } else {
                            PluginManager.newSharedChain(player.getUniqueId().toString()).sync((TaskChainTasks.GenericTask) () -> Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingSkill"))
                            ).execute();
                        }
                    } catch (McMMOPlayerNotFoundException e) {
                        // A player mcMMO has not loaded yet gets the server-loading message and
                        // keeps the token.
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.ServerLoading"));
                    }
                }).execute();
    }

    @Override
    public int getSkillCount() {
        // Counts the same list as getNonChildSkills, so it follows mcMMO's current skill set.
        return SkillAPI.getNonChildSkills().size();
    }
}
