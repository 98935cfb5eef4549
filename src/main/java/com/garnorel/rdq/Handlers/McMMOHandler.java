/*
 * Wraps the mcMMO API for the rest of the plugin: party lookups, level and XP reads and writes,
 * skill progress bars for the web view, placeholder values, and using up a skill token. Skill
 * names arrive as strings and are turned into mcMMO skill types by one of two lookups. getType
 * falls back to acrobatics, while getSkillType returns null so that placeholders can reject
 * unknown skills. Statistics and player messages go through the plugin's own controller and
 * utilities, and token use runs on the player's shared task chain.
 */
package com.garnorel.rdq.Handlers;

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
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class McMMOHandler {

    /**
     * Returns a list of all non-child skills.
     *
     * @return List of all non-child skills
     */
    public List<String> getNonChildSkills() {
        return SkillAPI.getNonChildSkills();
    }

    /**
     * Returns true if the player is in a party.
     *
     * @param player The player to check
     * @return True if the player is in a party
     */
    public boolean isPlayerInParty(Player player) {
        return PartyAPI.inParty(player);
    }

    /**
     * Returns true if the player is in a party.
     *
     * @param uuid The player to check
     * @return True if the player is in a party
     */
    public boolean isPlayerInParty(String uuid) {
        // UUID.fromString throws IllegalArgumentException on a malformed string, and
        // Bukkit.getPlayer returns null when that player is not online.
        return PartyAPI.inParty(Bukkit.getPlayer(UUID.fromString(uuid)));
    }

    /**
     * Returns true if the player is in a party.
     *
     * @param uuid The player to check
     * @return True if the player is in a party
     */
    public boolean isPlayerInParty(UUID uuid) {
        // Only online players resolve here, since Bukkit.getPlayer(UUID) looks up online players
        // only.
        return PartyAPI.inParty(Bukkit.getPlayer(uuid));
    }

    /**
     * Returns a set of UUIDs of all players in the party of the specified player.
     *
     * @param player The player to check
     * @return Set of UUIDs of all players in the party
     */
    public Set<String> getParty(Player player) {
        LinkedHashMap<UUID, String> party;

        // Without mcMMO present an empty map is used, so the method returns an empty set instead
        // of calling the party API.
        if (Depends.isMcMMO()) {
            party = PartyAPI.getMembersMap(player);
        } else {
            party = new LinkedHashMap<>();
        }

        // Only the member UUIDs are kept, as strings; the map's insertion order is lost when they
        // are collected into a set.
        return party.keySet().stream().map(UUID::toString).collect(Collectors.toSet());
    }


    /**
     * Returns the skill level of the player.
     *
     * @param player The player to check
     * @param skill  The skill to check
     * @return The skill level of the player
     */
    public int getSkillLevel(@NotNull Player player, String skill) {
        return ExperienceAPI.getLevel(player, getType(skill));
    }

    /**
     * Returns the total skill level of the player.
     *
     * @param player The player to check
     * @return The total skill level of the player
     */
    public int getTotalSkillLevel(@NotNull Player player) {
        return ExperienceAPI.getPowerLevel(player);
    }

    public void removeLevels(Player player, String skill, int levels) {
        // The new level is the current level minus the given count, for example level 10 with 3
        // removed is set to 7.
        ExperienceAPI.setLevel(player, skill, ExperienceAPI.getLevel(player, getType(skill)) - levels);
    }

    public void addXP(Player player, String skill, int amount) {
        // XP is credited with the COMMAND gain reason rather than one tied to a skill action.
        ExperienceAPI.addXP(player, skill, amount, XPGainReason.COMMAND.name(), false);
    }

    /**
     * Converts a player to a skill data object.
     *
     * @param uuid The player to convert
     * @return The skill data object
     */
    public List<SkillData> getSkillData(String uuid) {
        // Builds one bar per non-child skill; a skill whose player lookup fails is logged and left
        // out, so the list can be shorter than getSkillCount.
        List<SkillData> skillData = new ArrayList<>();
        SkillAPI.getNonChildSkills().forEach(skill ->
        {
            try {
                // The percentage is the offline level over the configured web maximum, for example
                // level 50 of 1000 gives 5.0, which the clamp below raises to 7.0.
                float percent = ExperienceAPI.getLevelOffline(UUID.fromString(uuid), skill) / (float) RDQ.getInstance().getSettings().getWebMaxSkill() * 100.0f;
                String color = ExperienceConfig.getInstance().getExperienceBarColor(PrimarySkillType.valueOf(skill.toUpperCase())).name();
                // Keep the bar visible at low levels; levels past the web maximum show as a full orange bar
                if (percent < 7.0f) {
                    percent = 7.0f;
                } else if (percent > 100.0f) {
                    percent = 100.0f;
                    // For example level 1500 of 1000 gives 150.0, which becomes 100.0, and the
                    // orange override then maps to #FFA500 instead of the skill's configured bar
                    // color.
                    color = "orange";
                }
                // The label reads as "Name: level / max", with the skill name fully capitalised.
                skillData.add(new SkillData(WordUtils.capitalizeFully(skill) + ": " + ExperienceAPI.getLevelOffline(UUID.fromString(uuid), skill) + " / " + RDQ.getInstance().getSettings().getWebMaxSkill(), percent, getSkillColor(color)));
            } catch (InvalidPlayerException e) {
                RDQ.getInstance().sendLoggerFinest("Failed to find McMMO Player");
            }
        });
        return skillData;
    }

    @Contract(pure = true)
    private @NotNull String getSkillColor(@NotNull String color) {
        // Maps the lowercase name of mcMMO's bar color enum to a hex color, or the orange override
        // set above.
        return switch (color.toLowerCase()) {
            case "red" -> "#FF5555";
            case "yellow" -> "#FFFF55";
            case "green" -> "#55FF55";
            // Aqua, white and black all share the same cyan value.
            case "aqua", "white", "black" -> "#55FFFF";
            case "blue" -> "#5555FF";
            case "purple" -> "#AA00AA";
            case "pink" -> "#FFC0CB";
            case "orange" -> "#FFA500";
            // Any color not listed, including unknown names, becomes dark grey.
            default -> "#555555";
        };
    }

    public PrimarySkillType getType(@NotNull String skill) {
        // Input is lowercased first, so "Mining" and "MINING" both match.
        return switch (skill.toLowerCase()) {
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
            // Unknown or misspelt skills silently become acrobatics, so callers of getSkillLevel
            // and removeLevels act on acrobatics rather than failing.
            default -> PrimarySkillType.ACROBATICS;
        };
    }


    @Contract(pure = true)
    public @NotNull String getPlaceholder(@NotNull OfflinePlayer offlinePlayer, String @NotNull [] params, String placeholder) {
        // Offline players always get the placeholder text back unchanged.
        if (offlinePlayer.isOnline()) {
            Player player = offlinePlayer.getPlayer();
            try {
                // params[1] selects the kind of value, and later elements give the skill or
                // qualifier; fewer than two elements means there is nothing to resolve.
                if (params.length < 2) return placeholder;
                switch (params[1].toLowerCase()) {
                    case "level":
                        if (params.length == 3) {
                            try {
                                // Uses the null-returning lookup so that an unknown skill name
                                // yields the placeholder and not an acrobatics level.
                                PrimarySkillType skillType = getSkillType(params[2]);
                                if (skillType == null) return placeholder;
                                return String.valueOf(ExperienceAPI.getLevel(player, skillType));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        }
                        break;
                    case "rank":
                        if (params.length == 3) {
                            try {
                                // Rank is read by UUID, and the skill name is passed through as
                                // given.
                                return String.valueOf(ExperienceAPI.getPlayerRankSkill(offlinePlayer.getUniqueId(), params[2]));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        }
                        break;
                    case "power":
                        if (params.length >= 3 && params[2].equalsIgnoreCase("level")) {
                            // Only "power level cap" returns the cap; if that read throws, the
                            // code falls through and returns the player's power level instead.
                            if (params.length == 4 && params[3].equalsIgnoreCase("cap")) {
                                try {
                                    return String.valueOf(ExperienceAPI.getPowerLevelCap());
                                } catch (McMMOPlayerNotFoundException e) {
                                    RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                }
                            }
                            // Reached for "power level" and for any other fourth word after it,
                            // such as "power level foo".
                            try {
                                return String.valueOf(ExperienceAPI.getPowerLevel(player));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        }
                        break;
                    case "party":
                        if (params.length == 3) {
                            if (params[2].equalsIgnoreCase("name")) {
                                return PartyAPI.getPartyName(player);
                            } else if (params[2].equalsIgnoreCase("size")) {
                                // Size comes from getParty, so it is 0 when mcMMO is not detected.
                                return String.valueOf(getParty(player).size());
                            }
                        }
                        break;
                    case "in":
                        if (params.length == 3 && params[2].equalsIgnoreCase("party")) {
                            return String.valueOf(PartyAPI.inParty(player));
                        }
                        break;
                    case "xp":
                        if (params.length == 3) {
                            try {
                                return String.valueOf(ExperienceAPI.getXP(player, params[2]));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        } else if (params.length == 4) {
                            try {
                                return String.valueOf(ExperienceAPI.getXPToNextLevel(player, params[3]));
                            } catch (McMMOPlayerNotFoundException e) {
                                RDQ.getInstance().sendLoggerFine("mcMMO Player not found!");
                                return placeholder;
                            }
                        }
                        break;
                }
            } catch (InvalidPlayerException e) {
                RDQ.getInstance().sendLoggerFinest("Failed to fetch mcMMO player data!");
            }
        }
        // Any combination not matched above, such as "level" without a skill, breaks out of the
        // switch and ends here.
        return placeholder;
    }

    @Contract(pure = true)
    private @Nullable PrimarySkillType getSkillType(@NotNull String type) {
        // Same mapping as getType, but unknown names give null so callers can tell a missing skill
        // apart from acrobatics.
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
            case "swords" -> PrimarySkillType.SWORDS;
            case "smelting" -> PrimarySkillType.SMELTING;
            case "unarmed" -> PrimarySkillType.UNARMED;
            case "woodcutting" -> PrimarySkillType.WOODCUTTING;
            case "taming" -> PrimarySkillType.TAMING;
            default -> null;
        };
    }

    public void runSkillAchievement(@NotNull Player player, String skill) {
        // Runs on the server thread through the player's shared chain, so it is ordered with the
        // player's other chained tasks.
        PluginManager.newSharedChain(player.getUniqueId().toString()).sync((TaskChainTasks.GenericTask) () -> {
            try {
                // Skill names are uppercased for mcMMO's validation and level grant.
                if (ExperienceAPI.isValidSkillType(skill.toUpperCase())) {
                    ExperienceAPI.addLevel(player, skill.toUpperCase(), 1);
                    PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
                        // Two counters are bumped: one named after the skill with the item info
                        // material for that skill, and the overall token counter with the
                        // "jobstoken" material.
                        RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), skill.toUpperCase() + "_USED", RStat.SKILL_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get(skill.toLowerCase()).material(), 1);
                        RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SKILL_TOKEN_USED.name(), RStat.SKILL_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(), 1);
                    }).execute();
                    // The level is granted before one item is taken from the main-hand stack, so
                    // the token is used up only when the skill is valid and the level call did not
                    // throw.
                    player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - 1);
                    Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.Leveled") + skill + "!");
                } else {
                    // An invalid skill sends the missing-skill message and consumes nothing.
                    PluginManager.newSharedChain(player.getUniqueId().toString()).sync((TaskChainTasks.GenericTask) () -> Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingSkill"))).execute();
                }
            } catch (McMMOPlayerNotFoundException e) {
                // A player without loaded mcMMO data gets the server-loading message, and no level
                // or item changes.
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.ServerLoading"));
            }
        }).execute();
    }


    public int getSkillCount() {
        // Counts the same non-child skills that getSkillData iterates over.
        return SkillAPI.getNonChildSkills().size();
    }
}
