/*
 * Decides whether a player meets one quest requirement and takes the matching cost. runRequirement
 * branches on the type and compares a number parsed from value with a date field, statistic, skill
 * or job level, balance, placeholder or held items, often scaling it by the quest's completion
 * count, and messages the player on failure. Item checks run checkItemCost on the live inventory,
 * then removeItems on copies of the inventory and each pouch, so checking takes nothing.
 * removeCosts takes items from the inventory, then from pouches stored encoded in each
 * RQuestInventory and converted by toBukkit and toInvUI. removeCosts does not first check whether
 * the player can pay.
 */
package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RQuestInventory;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.Enums.PotionID;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.inventory.event.UpdateReason;

/**
 * Holds only static methods and no state of its own. Settings, player records and hooks are
 * reached through RDQ.getInstance(), and statistics through RStatisticsController.
 */
public class RequirementHandler {
    /**
     * Returns true when the requirement holds. It starts from a pass, and only a branch that finds
     * a shortfall clears it. Several inputs pass without any check: a value that is not a number
     * in the event, kill, quest, skill, job, potion and money branches, a missing skills, Jobs,
     * mcMMO or Vault hook, and an id that no branch recognises in the event and money branches.
     */
    public static boolean runRequirement(@NotNull String type, String id, String value, RPlayer rPlayer, Player player, String questID) {
        // An AtomicBoolean rather than a plain boolean, because the quest and potion branches
        // update it from inside forEach lambdas, which can only capture effectively final locals.
        AtomicBoolean passed = new AtomicBoolean(true);
        // The type is lowercased, so "Kill" and "KILL" pick the same case. Most ids are also
        // compared ignoring case.
        switch (type.toLowerCase()) {
            // An id other than month, date, day or year matches none of the branches below, and
            // the requirement then passes.
            case "event" -> {
                /*
                 * Sub Requirement types:
                 * Month
                 * Date
                 * Day
                 * Year (day of the year)
                 */
                if (id.equalsIgnoreCase("month")) {
                    try {
                        // Calendar.MONTH counts from zero, so value "0" means January and "11"
                        // means December. The JVM's default time zone and locale decide what "now"
                        // is.
                        int current = Calendar.getInstance().get(Calendar.MONTH);
                        if (current != Integer.parseInt(value)) {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WrongMonth"));
                            passed.set(false);
                        }
                    } catch (NumberFormatException ignored) {
                        // A value that is not an integer is only logged here. passed stays true,
                        // so the event requirement is met.
                        RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                    }
                } else if (id.equalsIgnoreCase("date")) {
                    try {
                        // DAY_OF_MONTH starts at 1, so value "15" matches the fifteenth of any
                        // month.
                        int current = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        if (current != Integer.parseInt(value)) {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WrongDay"));
                            passed.set(false);
                        }
                    } catch (NumberFormatException ignored) {
                        RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                    }
                } else if (id.equalsIgnoreCase("day")) {
                    try {
                        // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so value "2" means
                        // Monday.
                        int current = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                        if (current != Integer.parseInt(value)) {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WrongDay"));
                            passed.set(false);
                        }
                    } catch (NumberFormatException ignored) {
                        RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                    }
                } else if (id.equalsIgnoreCase("year")) {
                    try {
                        // DAY_OF_YEAR starts at 1 on the first of January, so the first of
                        // February is 32.
                        int current = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                        if (current != Integer.parseInt(value)) {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WrongDayOfYear"));
                            passed.set(false);
                        }
                    } catch (NumberFormatException ignored) {
                        RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                    }
                }
            }
            case "kill" -> {
                // The id is the uuid of the player's statistic; a kill never made counts as 0.
                try {
                    // The required amount is multiplied by the number of times this quest was
                    // completed, so a repeatable quest asks for more on each pass. Without a
                    // questID the factor stays 1.
                    double completions = 1;
                    if (questID != null) {
                        completions = RStatisticsController.getPlayerStatValue(player.getUniqueId(), questID + "_COMPLETED");
                        // A count of 0 is lifted to 1, so a quest never completed still needs the
                        // base value rather than nothing. With value 10, a quest never completed
                        // needs 10 and one completed 3 times needs 30.
                        if (completions == 0) {
                            completions += 1;
                        }
                    }
                    double result = Double.parseDouble(value);
                    result = result * completions;
                    // Fails only when the scaled amount exceeds the statistic, so a player with
                    // exactly 30 meets a requirement of 30.
                    if (result > RStatisticsController.getPlayerStatValue(player.getUniqueId(), id)) {
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Failed") + " " + type + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Requirements"));
                        passed.set(false);
                    }
                } catch (NumberFormatException ignored) {
                    // A value that is not a number is only logged, and the requirement passes.
                    RDQ.getInstance().sendLoggerFinest("Number value not found in statistic!");
                }
            }
            case "quest" -> {
                /*
                 * Sub Requirement Types:
                 * Quest name
                 * Total
                 */
                AtomicBoolean found = new AtomicBoolean(false);
                if (id.equalsIgnoreCase("total")) {
                    // The total comes from the QUESTS_TOTAL statistic through
                    // RStatisticsController. A named quest, below, is read from rPlayer's own
                    // statistics list instead.
                    double total = RStatisticsController.getPlayerStatValue(player.getUniqueId(), RStat.QUESTS_TOTAL.name());
                    // Set before the value is parsed, so the total form never reaches the
                    // not-found failure below, even when the value is not a number.
                    found.set(true);
                    double completions = 1;
                    if (questID != null) {
                        completions = RStatisticsController.getPlayerStatValue(player.getUniqueId(), questID + "_COMPLETED");
                        if (completions == 0) {
                            completions += 1;
                        }
                    }
                    try {
                        double result = Double.parseDouble(value);
                        result = result * completions;
                        if (result > total) {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Failed") + " " + type + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Requirements"));
                            passed.set(false);
                        }
                    } catch (NumberFormatException ignored) {
                        RDQ.getInstance().sendLoggerFinest("Number value not found in statistic!");
                    }
                } else {
                    // Looks for a statistic whose uuid equals the quest id plus "_COMPLETED",
                    // ignoring case, and skips statistics that are not RStatisticDouble. If
                    // several match, each is checked, and any one that falls short fails the
                    // requirement.
                    rPlayer.getStatistics().forEach((rStatistic -> {
                        if ((id + "_COMPLETED").equalsIgnoreCase(rStatistic.getUuid()) && rStatistic instanceof RStatisticDouble) {
                            RStatisticDouble rStatisticDouble = (RStatisticDouble) rStatistic;
                            found.set(true);
                            double completions = 1;
                            if (questID != null) {
                                // With a questID, the multiplier is the questID completion
                                // count, using the same scaling as for kills.
                                completions = RStatisticsController.getPlayerStatValue(player.getUniqueId(), questID + "_COMPLETED");
                                if (completions == 0) {
                                    completions += 1;
                                }
                            }
                            try {
                                double result = Double.parseDouble(value);
                                result = result * completions;
                                // For example, value 2 with the current quest completed twice
                                // needs 4 completions of the named quest: 4 passes and 3 fails.
                                if (result > rStatisticDouble.getValue()) {
                                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Failed") + " " + type + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Requirements"));
                                    passed.set(false);
                                }
                            } catch (NumberFormatException ignored) {
                                RDQ.getInstance().sendLoggerFinest("Number value not found in statistic!");
                            }
                        }
                    }));
                }
                // Unlike the potion check, a quest statistic that cannot be found fails the
                // requirement.
                if (!found.get()) {
                    RDQ.getInstance().sendLoggerFinest("Failed to find quest statistic");
                    passed.set(false);
                }
            }
            // Without the skills hook the check is skipped and the requirement passes, with only a
            // log line. "total" compares against the summed skill level, and any other id against
            // that skill's level. Unlike the kill and quest checks, the amount is not scaled by
            // completions.
            case "skill", "mcmmo" -> {
                /*
                 * Sub Requirement Types:
                 * Skill name
                 * Total
                 */
                if (Depends.isSkills()) {
                    try {
                        if (id.equalsIgnoreCase("total")) {
                            // Fails only when the value is strictly greater than the level, so a
                            // level equal to the value passes.
                            if (Double.parseDouble(value) > RDQ.getInstance().getSettings().getSkillsInterface().getTotalSkillLevel(player)) {
                                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.SkillTotal"));
                                passed.set(false);
                            }
                        } else {
                            // else it's just the specific skill name
                            if (Double.parseDouble(value) > RDQ.getInstance().getSettings().getSkillsInterface().getSkillLevel(player, id)) {
                                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Failed") + " " + id + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Requirements"));
                                passed.set(false);
                            }
                        }
                    } catch (NumberFormatException ignored) {
                        RDQ.getInstance().sendLoggerFinest("Number value not found in statistic!");
                    }
                } else {
                    RDQ.getInstance().sendLoggerFinest("You do not have mcMMO for this requirement");
                }

            }
            // Works like the skill check. Without the Jobs hook it passes, "total" uses the summed
            // job level, any other id uses the level of that job, and there is no scaling by
            // completions.
            case "job" -> {
                /*
                 * Sub Requirement Types:
                 * Job name
                 * Total
                 */
                if (Depends.isJobs()) {
                    try {
                        if (id.equalsIgnoreCase("total")) {
                            if (Double.parseDouble(value) > RDQ.getInstance().getSettings().getJobsHandler().getTotalJobLevel(player)) {
                                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.JobsTotal"));
                                passed.set(false);
                            }
                        } else {
                            // else it's just the specific job name
                            if (Double.parseDouble(value) > RDQ.getInstance().getSettings().getJobsHandler().getJobLevel(player, id)) {
                                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Failed") + " " + id + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Requirements"));
                                passed.set(false);
                            }
                        }
                    } catch (NumberFormatException ignored) {
                        RDQ.getInstance().sendLoggerFinest("Number value not found in statistic!");
                    }
                } else {
                    RDQ.getInstance().sendLoggerFinest("You do not have Jobs Reborn for this requirement");
                }

            }
            // This branch is gated on the mcMMO hook, not on the skills hook the skill branch
            // uses. Without mcMMO the requirement passes.
            case "potion" -> {
                if (Depends.isMcMMO()) {
                    rPlayer.getStatistics().forEach((rStatistic -> {
                        // Each statistic's uuid is lowercased and turned into a friendly name by
                        // PotionID, which is then compared with the id ignoring case.
                        if (id.equalsIgnoreCase(PotionID.getFriendlyNameByID(rStatistic.getUuid().toLowerCase())) && rStatistic instanceof RStatisticDouble rStatisticDouble) {
                            double completions = 1;
                            if (questID != null) {
                                completions = RStatisticsController.getPlayerStatValue(player.getUniqueId(), questID + "_COMPLETED");
                                if (completions == 0) {
                                    completions += 1;
                                }
                            }
                            try {
                                double result = Double.parseDouble(value);
                                // Fails when the counted value is below value times completions,
                                // so an equal count passes. For example, value 5 after two
                                // completions needs 10.
                                if (rStatisticDouble.getValue() < (result * completions)) {
                                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PotionsCrafted"));
                                    passed.set(false);
                                }
                            } catch (NumberFormatException ignored) {
                                RDQ.getInstance().sendLoggerFinest("Number value not found in statistic!");
                            }
                        }
                    }));
                } else {
                    RDQ.getInstance().sendLoggerFinest("You do not have mcMMO for this requirement");
                }
            }
            case "item", "itemstack", "mat", "material" -> {
                // The live inventory is tried alone first. When it already holds enough, the
                // method returns at once, skipping the pouch work and the message below.
                if (checkItemCost(player.getInventory(), id, value, player)) {
                    RDQ.getInstance().sendLoggerFine("Item found in Player inventory!");
                    return true;
                } else {
                    // Look through given pouches for the items - unless they don't exist
                    if (RDQ.getInstance().getSettings().getQuestPouches() > 0) {
                        // With pouches enabled but none owned by the player, the shortfall in the
                        // inventory stands.
                        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getInventories().isEmpty()) {
                            passed.set(false);
                        } else {
                            // The inventory and the pouches together must hold the amount: what
                            // is taken from a copy of the inventory is taken, as removeCosts
                            // does, from copies of the pouches in turn, so nothing changes here.
                            Inventory inventory = Bukkit.createInventory(null, 54);
                            // Only storage contents are copied into the 54-slot scratch inventory,
                            // so the count below never changes the live inventory.
                            inventory.setStorageContents(player.getInventory().getStorageContents());
                            // removeItems returns how many units it could not take, and that
                            // becomes the amount still owed.
                            int remains = removeItems(inventory, value, id);
                            for (RQuestInventory rQuestInventory : RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getInventories().values()) {
                                // Each pouch is decoded into a fresh Bukkit inventory, asked for
                                // what is still owed, then discarded. Example: with 5 needed, 3 in
                                // the inventory, 1 in pouch A and 4 in pouch B, the amount owed
                                // goes 2, 1, 0 and the check passes.
                                remains = removeItems(toBukkit(VirtualInventory.deserialize(Utils.decode(rQuestInventory.getInventory()))), String.valueOf(remains), id);
                            }
                            if (remains > 0) {
                                passed.set(false);
                            }
                        }
                    } else {
                        // Pouches are disabled, so the failed inventory check is final.
                        passed.set(false);
                    }
                    if (!passed.get()) {
                        // One message covers every way the item check can fail here.
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.ItemsRequired"));
                    }
                }
            }
            case "money", "$", "bank" -> {
                // The ids "economy", "vault", "cmi" and "essentials" read the Vault balance, and
                // "custom", "raindrops", "rdq", "raindrop" and the money name the raindrops, as
                // removeCosts takes them for the same ids.
                if (id.equalsIgnoreCase("economy") || id.equalsIgnoreCase("vault") || id.equalsIgnoreCase("cmi") || id.equalsIgnoreCase("essentials")) {
                    // Without Vault the requirement passes, with only a log line.
                    if (Depends.isVault()) {
                        try {
                            // Fails only when the balance is strictly below the value, so a
                            // balance equal to it passes.
                            if (RDQ.getInstance().getSettings().getEconomy().getBalance(player) < Double.parseDouble(value)) {
                                Utils.sendMessage(player, "<red>Failed to meet " + RDQ.getInstance().getSettings().getEconomySymbol() + " requirements!");
                                passed.set(false);
                            }
                        } catch (NumberFormatException ignored) {
                            RDQ.getInstance().sendLoggerFine("Failed to find economy requirement!");
                        }
                    } else {
                        RDQ.getInstance().sendLoggerFinest("You do not have economy enabled!");
                    }
                } else if (id.equalsIgnoreCase("custom") || id.equalsIgnoreCase("raindrops") || id.equalsIgnoreCase("rdq") || id.equalsIgnoreCase("raindrop") || id.equalsIgnoreCase(RDQ.getInstance().getSettings().getCustomMoneyName().toLowerCase())) {
                    try {
                        // Raindrops are read from the player record in the settings' players map,
                        // keyed by UUID.
                        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRaindrops() < Double.parseDouble(value)) {
                            Utils.sendMessage(player, "<red>Failed to meet " + RDQ.getInstance().getSettings().getCustomMoneyName() + " requirements!");
                            passed.set(false);
                        }
                    } catch (NumberFormatException ignored) {
                        // A bad value sends the economy message but leaves passed true, so the
                        // requirement still counts as met.
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Economy"));
                    }
                }
            }
            case "papi", "placeholder", "placeholderapi" -> {
                try {
                    // Both the value and the resolved placeholder must parse as numbers for the
                    // numeric comparison. If either fails, the catch below compares them as text
                    // instead.
                    double result = Double.parseDouble(value);
                    double playerValue = Double.parseDouble(PlaceholderAPI.setPlaceholders(player, id));
                    double completions = 1;
                    if (questID != null) {
                        completions = RStatisticsController.getPlayerStatValue(player.getUniqueId(), questID + "_COMPLETED");
                        if (completions == 0) {
                            completions += 1;
                        }
                    }
                    // The placeholder must reach value times completions. With value 100 and two
                    // completions, a placeholder resolving to 150 fails and one resolving to 200
                    // passes.
                    if (playerValue < (result * completions)) {
                        if (RDQ.getInstance().getSettings().isExtraLogs()) {
                            RDQ.getInstance().sendLoggerInfo("playerValue: " + playerValue + " | completions: " + completions + "result: " + result);
                        }
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PAPIRequirement") + " - PAPI: [" + id + "]");
                        passed.set(false);
                    }
                } catch (NumberFormatException ignored) {
                    // In the text form the placeholder is resolved again and must equal the value
                    // ignoring case, so value "true" matches "TRUE". A numeric value checked
                    // against a placeholder that is not a number also lands here, and passes only
                    // if the two texts are equal.
                    if (!PlaceholderAPI.setPlaceholders(player, id).equalsIgnoreCase(value)) {
                        if (RDQ.getInstance().getSettings().isExtraLogs()) {
                            RDQ.getInstance().sendLoggerInfo("id: " + id);
                        }
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PAPIRequirement") + " - PAPI: [" + id + "]");
                        passed.set(false);
                    }
                }
            }
            default -> {
                // An unknown type always fails, unlike an unknown id inside the event or money
                // types.
                Utils.sendMessage(player, "<red>Failed to find requirement!");
                passed.set(false);
            }
        }

        // Only the item branch returns early. Every other path ends here with the flag's final
        // value.
        return passed.get();
    }

    // Item Costs can be a prebuilt potion, a command item, a custom ItemStack or just a typical material.

    public static boolean checkItemCost(Inventory inventory, @NotNull String id, String value, Player player) {
        // The branch is picked by a case-sensitive substring test, so any id containing "potion"
        // goes to PotionID. "POTION" skips this branch and can reach the lookups below. The potion
        // and command-item branches do not catch errors, so a value that is not an integer throws
        // NumberFormatException out of this method.
        if (id.contains("potion")) {
            // Potion ids are resolved through PotionID
            return inventory.containsAtLeast(Utils.stripItem(PotionID.getPotion(id), player), Integer.parseInt(value));
        } else if (RDQ.getInstance().getSettings().getItemHandler().getCommandItems().containsKey(id.toLowerCase())) {
            // A command item configured under this id
            return inventory.containsAtLeast(Utils.stripItem(RDQ.getInstance().getSettings().getItemHandler().getCommandItems().get(id.toLowerCase()), player), Integer.parseInt(value));
        } else {
            // We can reach here if the item requirement is a custom ItemStack or a material
            // First start with a custom item:
            YamlConfiguration configuration = new YamlConfiguration();
            try {
                // Escaped quotes in the stored id are undone before it is parsed as YAML: a
                // backslash before a double quote is dropped, and a doubled single quote becomes
                // one.
                configuration.loadFromString(id.replaceAll("\\\\\"", "\"").replaceAll("''", "'"));
                // A YAML map that loads but holds no item under "requirement" returns false here,
                // without trying the material lookup below.
                ItemStack item = configuration.getItemStack("requirement");
                if (item == null) {
                    RDQ.getInstance().sendLoggerFine("Item is null - not found!");
                    return false;
                } else {
                    // containsAtLeast adds up every stack similar to the stripped item, so 3 in
                    // one slot and 2 in another meet a value of 5.
                    if (inventory.containsAtLeast(Utils.stripItem(item, player), Integer.parseInt(value))) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (InvalidConfigurationException ex) {
                // Not a custom Item, so try it as a material:
                try {
                    // A plain material name is not a YAML map, so loading it throws
                    // InvalidConfigurationException and lands here. The uppercased id must be an
                    // exact enum name, so "diamond_block" becomes DIAMOND_BLOCK. A value that is
                    // not an integer throws NumberFormatException, a subclass of
                    // IllegalArgumentException, and is logged as a material failure.
                    Material mat = Material.valueOf(id.toUpperCase());
                    if (inventory.containsAtLeast(new ItemStack(mat), Integer.parseInt(value))) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (IllegalArgumentException e) {
                    // Neither a custom item nor a material
                    RDQ.getInstance().sendLoggerFine("Failed to find Material requirement!");
                    RDQ.getInstance().sendLoggerFine(e.getMessage());
                    return false;
                } catch (NullPointerException exx) {
                    RDQ.getInstance().sendLoggerFine("Failed to find number value!");
                    RDQ.getInstance().sendLoggerFine(exx.getMessage());
                    return false;
                }
            }
        }
    }

    /**
     * Takes the cost for the skill, job, money and item types only. Event, kill, quest, potion,
     * placeholder and any other type take nothing. Nothing is checked first, so a shortfall goes
     * unreported here, and only runRequirement reports it.
     */
    public static void removeCosts(@NotNull String type, String id, String value, Player player) {
        switch (type.toLowerCase()) {
            case "skill", "mcmmo" -> {
                if (Depends.isSkills()) {
                    try {
                        // Levels are taken as an integer, so a value such as "2.5" fails to parse
                        // and only a log line is written.
                        RDQ.getInstance().getSettings().getSkillsInterface().removeLevels(player, id, Integer.parseInt(value));
                    } catch (NumberFormatException ignored) {
                        RDQ.getInstance().sendLoggerFinest("Cannot part required value");
                    }
                }
            }
            case "job" -> {
                if (Depends.isJobs()) {
                    try {
                        // Parses the value the same way as the skill branch. Without the Jobs hook
                        // nothing is taken.
                        RDQ.getInstance().getSettings().getJobsHandler().removeJobLevel(player, id, Integer.parseInt(value));
                    } catch (NumberFormatException ignored) {
                        RDQ.getInstance().sendLoggerFinest("Cannot part required value");
                    }
                }
            }
            // Raindrops are taken only when custom money is enabled, and Vault money only when
            // Vault is present. The two tests are separate ifs, so both run only if the custom
            // money name is also one of the Vault ids.
            case "money", "$", "bank" -> {
                // The id selects the currency - custom money or the Vault economy
                if (RDQ.getInstance().getSettings().isCustomMoney() && (id.equalsIgnoreCase("custom") ||
                                                                id.equalsIgnoreCase("raindrops") || id.equalsIgnoreCase("rdq") ||
                                                                id.equalsIgnoreCase("raindrop") || id.equalsIgnoreCase(RDQ.getInstance().getSettings().getCustomMoneyName()))) {
                    try {
                        Utils.subtractRaindrops(player.getUniqueId(), Double.parseDouble(value));
                    } catch (NumberFormatException ignored) {
                        RDQ.getInstance().sendLoggerFinest("Could not parse required value");
                    }
                }
                if (Depends.isVault() && (id.equalsIgnoreCase("economy") || id.equalsIgnoreCase("vault") || id.equalsIgnoreCase("cmi") || id.equalsIgnoreCase("essentials"))) {
                    // Here the value is parsed outside any try, so a value that is not a number
                    // throws NumberFormatException out of removeCosts instead of being logged.
                    RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, Double.parseDouble(value));
                }
            }
            case "item", "itemstack", "mat", "material" -> {
                // Unlike the check, this removes from the live inventory. remains is the number of
                // units it could not take.
                int remains = removeItems(player.getInventory(), value, id);
                if (remains <= 0) {
                    return;
                }
                // Now check the pouches:
                if (RDQ.getInstance().getSettings().getQuestPouches() > 0) {
                    // Without pouches, whatever is still owed is left unpaid, with no message.
                    if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getInventories().isEmpty()) {
                        return;
                    } else {
                        // Each pouch is asked only for what is still owed. With value 5 and 2
                        // still owed, a pouch holding 5 loses 2.
                        for (RQuestInventory rQuestInventory : RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getInventories().values()) {
                            // The decoded pouch is copied into a Bukkit inventory because
                            // removeItems works on Bukkit inventories. The copy, not the decoded
                            // VirtualInventory, is what gets changed.
                            VirtualInventory vi = VirtualInventory.deserialize(Utils.decode(rQuestInventory.getInventory()));
                            Inventory inventory;
                            inventory = toBukkit(vi);
                            remains = removeItems(inventory, String.valueOf(remains), id);
                            // Store the remaining items in a fresh virtual inventory:
                            vi = new VirtualInventory(UUID.randomUUID(), 54);
                            // Writing the encoded rebuild back into the RQuestInventory is what
                            // makes the removal from this pouch stick.
                            rQuestInventory.setInventory(Utils.encode(toInvUI(inventory, vi).serialize()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies every non-empty slot of a Bukkit inventory into vi and returns that same vi. It reads
     * slots 0 to 53, so the inventory needs at least 54 slots. The caller passes an inventory
     * built by toBukkit, which has exactly 54.
     */
    public static VirtualInventory toInvUI(Inventory inventory, VirtualInventory vi) {
        for (int i = 0; i < 54; i++) {
            // An empty slot can be null or AIR, and both are skipped, so only real items are
            // added.
            if (inventory.getItem(i) != null && !(Objects.requireNonNull(inventory.getItem(i))).getType().equals(Material.AIR)) {
                vi.addItem(UpdateReason.SUPPRESSED, Objects.requireNonNull(inventory.getItem(i)));
            }
        }
        return vi;
    }

    /**
     * Builds a new 54-slot Bukkit inventory with no holder from a VirtualInventory, reading its
     * slots 0 to 53. Items go in through addItem, so similar stacks may merge and slot positions
     * are not kept. The result serves only as a working copy for removeItems.
     */
    @NotNull
    public static Inventory toBukkit(VirtualInventory vi) {
        Inventory inventory;
        inventory = Bukkit.createInventory(null, 54);
        for (int i = 0; i < 54; i++) {
            if (vi.getItem(i) != null && !(Objects.requireNonNull(vi.getItem(i))).getType().equals(Material.AIR)) {
                inventory.addItem(Objects.requireNonNull(vi.getItem(i)));
            }
        }
        return inventory;
    }

    /**
     * Takes amount units of the item named by id, one removeItem call per unit, and returns how
     * many calls came back with something left over. The id is resolved in the same order as
     * checkItemCost. Example: value 5 for STONE with 3 stone present removes all 3 and returns 2.
     */
    public static int removeItems(Inventory inventory, String value, @NotNull String id) {
        int remaining = 0;
        if (id.contains("potion")) {
            // Potion ids are resolved through PotionID
            try {
                int amount = Integer.parseInt(value);
                // Each call removes one copy of the PotionID stack, at that stack's own amount.
                for (int i = 0; i < amount; i++) {
                    HashMap<Integer, ItemStack> remains = inventory.removeItem(PotionID.getPotion(id));
                    // removeItem returns what it could not remove, so a non-empty map means this
                    // unit was missing.
                    if (!remains.isEmpty()) {
                        remaining += 1;
                    }
                }
            } catch (IllegalArgumentException e) {
                // A value that is not an integer skips the loop, so 0 is returned and both callers
                // treat the cost as covered.
                RDQ.getInstance().sendLoggerFine("Invalid value in quest requirement!");
            }
        } else if (RDQ.getInstance().getSettings().getItemHandler().getCommandItems().containsKey(id.toLowerCase())) {
            // A command item configured under this id
            try {
                int amount = Integer.parseInt(value);
                for (int i = 0; i < amount; i++) {
                    HashMap<Integer, ItemStack> remains = inventory.removeItem(RDQ.getInstance().getSettings().getItemHandler().getCommandItems().get(id.toLowerCase()));
                    if (!remains.isEmpty()) {
                        remaining += 1;
                    }
                }
            } catch (IllegalArgumentException e) {
                RDQ.getInstance().sendLoggerFine("Invalid value in quest requirement!");
            }
        } else {
            // We can reach here if the item requirement is a custom ItemStack or a material
            // First start with a custom item:
            YamlConfiguration configuration = new YamlConfiguration();
            try {
                configuration.loadFromString(id.replaceAll("\\\\\"", "\"").replaceAll("''", "'"));
                ItemStack item = configuration.getItemStack("requirement");
                if (item == null) {
                    // This NullPointerException is not one of the types caught below, so it leaves
                    // removeItems and reaches the caller.
                    throw new NullPointerException();
                } else {
                    int amount = Integer.parseInt(value);
                    for (int i = 0; i < amount; i++) {
                        // Each call removes the YAML item at its own stored amount, so an item
                        // saved with amount 2 takes 2 per unit.
                        HashMap<Integer, ItemStack> remains = inventory.removeItem(item);
                        if (!remains.isEmpty()) {
                            remaining += 1;
                        }
                    }
                }
            } catch (InvalidConfigurationException | IllegalArgumentException ex) {
                // Not a custom Item (or no valid amount), so try it as a material:
                try {
                    // Reached when the id does not load as YAML, or when the custom-item branch
                    // finds a value that is not an integer. The value is then parsed again for the
                    // material.
                    Material mat = Material.valueOf(id.toUpperCase());
                    int amount = Integer.parseInt(value);
                    for (int i = 0; i < amount; i++) {
                        // new ItemStack(mat) has amount 1, so each call takes one item of that
                        // material.
                        HashMap<Integer, ItemStack> remains = inventory.removeItem(new ItemStack(mat));
                        if (!remains.isEmpty()) {
                            remaining += 1;
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // Neither a usable custom item nor a material
                    RDQ.getInstance().sendLoggerFine("Failed to find material requirement!");
                }
            }
        }
        // The count is in calls, not items. An unknown material or a bad value is logged, and 0 is
        // returned.
        return remaining;
    }
}
