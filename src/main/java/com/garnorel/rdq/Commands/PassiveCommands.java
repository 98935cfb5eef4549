/*
 * Commands that change which passives a player owns and which of them are switched on.
 * commandPassive grants or revokes a passive for a named target. It uses the loaded player record
 * when there is one, otherwise the temporary record keyed by the UUID string, and on a grant it
 * queues the date statistics on a shared chain for that player. togglePassive edits only the
 * caller's own toggled set and requires that the caller owns the passive. Both work on the owned
 * and toggled collections of RPlayer.
 */
package com.garnorel.rdq.Commands;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PassiveCommands {
    /**
     * A status of "true" (any case) grants the passive, and any other value revokes it. The grant
     * or revoke work runs only for player senders, but the closing trigger message is sent for
     * every sender that gets past the lookups.
     */
    public static void commandPassive(@NotNull CommandSender sender, String target, String passive, String status) {
        OfflinePlayer targetPlayer;
        RPlayer rPlayer;
        RDQ instance = RDQ.getInstance();
        try {
            // Bukkit resolves any name to an OfflinePlayer rather than returning null, so an
            // unknown name is not rejected here. It only shows up later as a missing record.
            targetPlayer = Bukkit.getOfflinePlayer(target);
            if (sender instanceof Player player) {
                // The passive map is looked up with the argument exactly as typed. togglePassive,
                // by contrast, lower-cases the name and has a fallback lookup.
                RPassive rPassive = instance.getSettings().getPassivesMap().get(passive);
                if (rPassive == null)
                    Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.Passive"));
                else if (status.equalsIgnoreCase("true")) {
                    // A loaded record marks the target as online. If there is none, the grant
                    // falls through to the temporary record.
                    rPlayer = instance.getSettings().getPlayers().get(targetPlayer.getUniqueId());
                    if (rPlayer != null) {
                        rPlayer.addPassive(rPassive.getId().toLowerCase());
                        instance.sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " set " + passive + " for " + targetPlayer.getName() + " with UUID " + targetPlayer.getUniqueId() + " to true");
                        Utils.sendMessage(player, "<blue>" + rPassive.getTitle() + " <reset>" + LanguageLoader.getTranslationMap().get("PluginMessages.Added") + "!");
                        // This only sends the extra enabled notice. Nothing in this method adds
                        // the passive to the toggled set.
                        if (RDQ.getInstance().getSettings().isToggleOnPurchase()) {
                            Utils.sendMessage(player, (rPassive.getTitle() + " <reset><blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.PassiveEnabled")));
                        }
                        // The statistic writes run in an async step on a shared chain named by the
                        // target's UUID string, so work queued for the same player shares one
                        // chain. The timestamps are taken when the task runs, not when the command
                        // is issued.
                        PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                            // record the passive's date statistic
                            RStatisticsController.addOnlyNew(targetPlayer.getUniqueId(),
                                    RStat.getPassiveDate(rPassive.getId()), RStat.TOTAL_PASSIVE_DATES.getType(), rPassive.getMaterial(), System.currentTimeMillis());
                            // When hasAllPassives reports true, a second statistic named after
                            // TOTAL_PASSIVE_DATES itself is written, with the same material and
                            // time source as the passive just granted.
                            if (RStatisticsController.hasAllPassives(targetPlayer.getUniqueId())) {
                                RStatisticsController.addOnlyNew(targetPlayer.getUniqueId(),
                                        RStat.TOTAL_PASSIVE_DATES.name(), RStat.TOTAL_PASSIVE_DATES.getType(), rPassive.getMaterial(), System.currentTimeMillis());
                            }
                        }).execute();
                    } else {
                        // Offline targets are looked up in the temporary map by the UUID string,
                        // not the UUID. If this record is absent too, the NullPointerException
                        // that follows is answered by the catch at the end.
                        rPlayer = instance.getSettings().getTempPlayers().get(targetPlayer.getUniqueId().toString());
                        rPlayer.getPassivesOwned().add(rPassive.getId());
                        instance.sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " set " + passive + " for " + targetPlayer.getName() + " with UUID " + targetPlayer.getUniqueId() + " to true");
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.OfflinePlayers"));
                        Utils.sendMessage(player, "<blue>" + rPassive.getTitle() + " <white>" + LanguageLoader.getTranslationMap().get("PluginMessages.Added") + "!");
                        // Mirrors the online chain but uses the offline variants of the statistics
                        // calls.
                        PluginManager.newSharedChain(targetPlayer.getUniqueId().toString()).async(() -> {
                            // record the passive's date statistic
                            RStatisticsController.addOnlyNewOffline(targetPlayer.getUniqueId(),
                                    RStat.getPassiveDate(rPassive.getId()), RStat.TOTAL_PASSIVE_DATES.getType(), rPassive.getMaterial(), System.currentTimeMillis());
                            if (RStatisticsController.hasAllPassivesOffline(targetPlayer.getUniqueId())) {
                                RStatisticsController.addOnlyNewOffline(targetPlayer.getUniqueId(),
                                        RStat.TOTAL_PASSIVE_DATES.name(), RStat.TOTAL_PASSIVE_DATES.getType(), rPassive.getMaterial(), System.currentTimeMillis());
                            }
                        }).execute();
                    }
                } else {
                    // A revoke is logged before any record is touched. It then removes the passive
                    // from the owned set of whichever record is found.
                    instance.sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " set " + passive + " for " + targetPlayer.getName() + " with UUID " + targetPlayer.getUniqueId() + " to false");
                    rPlayer = instance.getSettings().getPlayers().get(targetPlayer.getUniqueId());
                    if (rPlayer != null) {
                        rPlayer.getPassivesOwned().remove(rPassive.getId());
                        Utils.sendMessage(player, "<red>" + rPassive.getTitle() + " <white>" + LanguageLoader.getTranslationMap().get("PluginMessages.Removed") + "!");
                    } else {
                        rPlayer = instance.getSettings().getTempPlayers().get(targetPlayer.getUniqueId().toString());
                        Utils.sendMessage(player, "<red>Warning: it is unsafe to manipulate offline players!");
                        rPlayer.getPassivesOwned().remove(rPassive.getId());
                        Utils.sendMessage(player, "<red>" + rPassive.getTitle() + " <white>removed!");
                    }
                    // This runs after either branch, with rPlayer pointing at the record that was
                    // used. A revoked passive is therefore also switched off.
                    rPlayer.getPassivesToggled().remove(rPassive.getId());
                }
            }
            // The trigger is sent after the player-only block, so a console sender reaches only
            // this step.
            Utils.preTriggerMessage(sender, targetPlayer, "AdminPassive");

        } catch (NullPointerException e) {
            // Any NullPointerException in the try, such as a target with no record at all, is
            // answered with the player-not-found message and skips the trigger.
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.Player"));
        }
    }

    /**
     * Lets a player switch their own passives on or off. "all" acts on every owned passive at
     * once, and any status other than "true" means off.
     */
    public static void togglePassive(@NotNull CommandSender sender, String passive, String status) {
        if (sender instanceof Player player) {
            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
            if (rPlayer == null) {
                sender.sendMessage("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Player") + "!");
                return;
            }

            if (passive.equalsIgnoreCase("all")) {
                if (status.equalsIgnoreCase("true")) {
                    RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " toggled all passives on!");
                    // Copies the whole owned collection into the toggled one, so a passive the
                    // player does not own is never switched on this way.
                    rPlayer.getPassivesToggled().addAll(rPlayer.getPassivesOwned());
                    sender.sendMessage(Utils.translateText("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PassivesToggledOn")));
                } else {
                    RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " toggled all passives off!");
                    // Turning everything off empties the toggled collection outright instead of
                    // removing the owned ids one by one.
                    rPlayer.getPassivesToggled().clear();
                    sender.sendMessage(Utils.translateText("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PassivesToggledOff")));
                }
                return;
            } else {
                // The lower-cased key is tried first, and Utils.getPassive is the fallback when
                // that misses. If both fail, the command ends with the invalid-passive message.
                RPassive rPassive = RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase());
                if (rPassive == null) rPassive = Utils.getPassive(passive);

                if (rPassive == null) {
                    RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " failed to find passive to issue toggle command!");
                    sender.sendMessage(Utils.translateText("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PassiveInvalid") + "!"));
                    return;
                } else if (!rPlayer.getPassivesOwned().contains(rPassive.getId())) {
                    Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PluginMessages.Missing") + " " + rPassive.getTitle());
                    return;
                } else if (status.equalsIgnoreCase("true")) {
                    RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " toggled " + rPassive.getTitle() + " on!");
                    rPlayer.getPassivesToggled().add(rPassive.getId());
                    Utils.sendMessage(player, rPassive.getTitle() + " <blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOn"));
                } else {
                    RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " toggled " + rPassive.getTitle() + " off!");
                    rPlayer.getPassivesToggled().remove(rPassive.getId());
                    Utils.sendMessage(player, rPassive.getTitle() + " <red>" + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOff"));
                }
            }

        } else sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
    }
}
