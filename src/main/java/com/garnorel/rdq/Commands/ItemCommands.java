/*
 * Hands plugin items to online players and records them in per-player statistics. give and
 * giveToken find the target by name and reply with the translated "Target" message when no online
 * player matches. give then calls giveRDQItem, which repeats once per requested unit: it builds a
 * fresh item for each known id, adds it to the inventory or drops the overflow, and queues
 * statistic increments on an async step of a chain named after the player's UUID. giveToken does
 * the same for skill and jobs tokens of a given type and ends with a confirmation through
 * Utils.preTriggerMessage.
 */
package com.garnorel.rdq.Commands;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Items.ADeformation.RAtomicHopper;
import com.garnorel.rdq.Items.Collector.RCollector;
import com.garnorel.rdq.Items.Jobs.RJobsToken;
import com.garnorel.rdq.Items.McMMO.RSkillToken;
import com.garnorel.rdq.Items.Mechanization.RCraftHopper;
import com.garnorel.rdq.Items.MelonWand;
import com.garnorel.rdq.Items.QStorage.QStorageItem;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.ItemInfo;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class ItemCommands {
    public static void give(@NotNull CommandSender sender, String target, String item, int amount) {
        try {
            Player targetPlayer = Bukkit.getPlayer( target);
            if (targetPlayer == null) {
                Utils.sendMessage(sender, "<red>" +  LanguageLoader.getTranslationMap().get("PluginMessages.Target"));
                return;
            }
            giveRDQItem(targetPlayer, item, amount);
        } catch (NullPointerException e) {
            RDQ.getInstance().sendLoggerFine( LanguageLoader.getTranslationMap().get("PluginMessages.Target"));
        }
    }

    public static void giveRDQItem(Player targetPlayer, String item, int amount) {
        // Each unit is a separate item instance with its own set of statistic increments, so
        // amount 3 gives three items and adds 1 three times. An amount of zero or less gives
        // nothing.
        for (int i = 0; i < amount; i++) {
            switch (item.toLowerCase()) {
                case "skilltoken" -> {
                    addOrDrop(targetPlayer, new RSkillToken(targetPlayer).getItem());
                    // The item is added before the statistics chain is queued. Each case records
                    // the material from its own item info entry, here "skilltoken".
                    PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.SKILL_TOKEN_OBTAINED.name(), RStat.SKILL_TOKEN_OBTAINED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken").material(), 1);
                    }).execute();
                }
                case "jobstoken" -> {
                    addOrDrop(targetPlayer, new RJobsToken(targetPlayer).getItem());
                    PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.JOBS_TOKEN_OBTAINED.name(), RStat.JOBS_TOKEN_OBTAINED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(), 1);
                    }).execute();
                }
                case "collector" -> {
                    // Machine items are built from the player's UUID string rather than the
                    // Player. Each one also increments MACHINES_OWNED alongside its own counter.
                    addOrDrop(targetPlayer, new RCollector(targetPlayer.getUniqueId().toString()).getItem());
                    PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.COLLECTORS_OWNED.name(), RStat.COLLECTORS_OWNED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("collector").material(), 1);
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.MACHINES_OWNED.name(), RStat.MACHINES_OWNED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("collector").material(), 1);
                    }).execute();
                }
                case "autocrafthopper" -> {
                    addOrDrop(targetPlayer, new RCraftHopper(targetPlayer.getUniqueId().toString()).getItem());
                    PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async( () -> {
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.AUTOCRAFTERS_OWNED.name(), RStat.AUTOCRAFTERS_OWNED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), 1);
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.MACHINES_OWNED.name(), RStat.MACHINES_OWNED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), 1);
                    }).execute();
                }
                case "adeformation" -> {
                    addOrDrop(targetPlayer, new RAtomicHopper(targetPlayer.getUniqueId().toString()).getItem());
                    PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.ADEFORMATION_OWNED.name(), RStat.ADEFORMATION_OWNED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("adeformation").material(), 1);
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.MACHINES_OWNED.name(), RStat.MACHINES_OWNED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("adeformation").material(), 1);
                    }).execute();
                }
                case "qstorage" -> {
                    addOrDrop(targetPlayer, new QStorageItem(targetPlayer.getUniqueId().toString()).getItem());
                    PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.QSTORAGE_OWNED.name(), RStat.QSTORAGE_OWNED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("qstorage").material(), 1);
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.MACHINES_OWNED.name(), RStat.MACHINES_OWNED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("qstorage").material(), 1);
                    }).execute();
                }
                case "melonwand" -> {
                    addOrDrop(targetPlayer, new MelonWand().getItem());
                    PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.MELON_WANDS_OWNED.name(), RStat.MELON_WANDS_OWNED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("melonwand").material(), 1);
                    }).execute();
                }
                default -> {
                    // Unrecognised ids fall back to the item handler's command items, looked up by
                    // lower-cased key. If none matches, return leaves the whole method rather than
                    // the current loop pass, so nothing is given for any count.
                    if (RDQ.getInstance().getSettings().getItemHandler().getCommandItems().get(item.toLowerCase()) == null) return;

                    // Command items record no statistic.
                    addOrDrop(targetPlayer, RDQ.getInstance().getSettings().getItemHandler().getCommandItems().get(item.toLowerCase()));
                }
            }
        }
    }

    /**
     * Inventory.addItem returns the stacks it could not fit, keyed by argument index, and each
     * leftover is dropped at the player's location. For example, a full inventory receiving one
     * token drops that token on the ground.
     */
    private static void addOrDrop(Player player, ItemStack item) {
        for (ItemStack left : player.getInventory().addItem(item).values()) {
            player.getWorld().dropItemNaturally(player.getLocation(), left);
        }
    }

    public static void giveToken(@NotNull CommandSender sender, String target, String item, String type, int amount) {
        try {
            Player targetPlayer = Bukkit.getPlayer(target);
            if (targetPlayer == null) {
                Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target"));
                return;
            }

            // Any item name other than "skilltoken", ignoring case, builds a jobs token.
            for (int i = 0; i < amount; i++) {
                if (item.equalsIgnoreCase("skilltoken")) {
                    // Besides the general obtained counter, each token increments a per-type
                    // counter named from the upper-cased type, so type "mining" increments
                    // "MINING_TOKENS_OBTAINED". The token itself is built with the lower-cased
                    // type. In this branch the statistics are queued before the item is added, the
                    // reverse of the jobs branch.
                    PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.SKILL_TOKEN_OBTAINED.name(), RStat.SKILL_TOKEN_OBTAINED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken").material(), 1);
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), type.toUpperCase() + "_TOKENS_OBTAINED", RStat.SKILL_TOKEN_OBTAINED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken").material(), 1);
                    }).execute();
                    addOrDrop(targetPlayer, new RSkillToken(type.toLowerCase(), targetPlayer).getItem());
                } else {
                    addOrDrop(targetPlayer, new RJobsToken(type.toLowerCase(), targetPlayer).getItem());
                    PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), RStat.JOBS_TOKEN_OBTAINED.name(), RStat.JOBS_TOKEN_OBTAINED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(), 1);
                        RStatisticsController.incrementOrNewStatistic(targetPlayer.getUniqueId(), type.toUpperCase() + "_TOKENS_OBTAINED", RStat.JOBS_TOKEN_OBTAINED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").material(), 1);
                    }).execute();
                }
            }
            // The confirmation is sent once after the loop, even when amount is zero.
            Utils.preTriggerMessage(sender, targetPlayer, "Token");
        } catch (NullPointerException e) {
            // A NullPointerException here answers the sender with the translated "Player" message.
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.Player"));
        }
    }
}
