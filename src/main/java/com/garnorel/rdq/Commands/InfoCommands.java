/*
 * Prints player summaries to chat from the plugin's per-player records. info builds a framed
 * report of rank titles, currency balance, total quests, and owned and toggled passives, with
 * getRanks and getPassiveMessage producing the rank list and the owned-passive line. passiveInfo
 * resolves one passive by id and shows its description, how often it was used, when it was last
 * used and its cooldown state. It reads these from statistics stored under keys derived from the
 * passive id. Both commands answer non-player senders with the players-only translation.
 */
package com.garnorel.rdq.Commands;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Ranks.Rank;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class InfoCommands {
    public static void info (@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            // The player's record is looked up by UUID in the settings' player map, which the
            // helpers below also read.
            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
            List<String> toggled = new ArrayList<>();
            // Toggled ids with no entry in the passives map under their lower-cased form are
            // skipped.
            rPlayer.getPassivesToggled().forEach(passive -> {
                RPassive toggledPassive = RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase());
                if (toggledPassive != null) toggled.add(toggledPassive.getTitle());
            });
            Utils.sendMessage(player, "<dark_purple>-----------------------------------------<reset>");
            String ranks = getRanks(player);
            if (ranks.isEmpty()) {
                ranks = "Unranked";
            }
            Utils.sendMessage( player, "<gold>[Ranks]: <reset>[" + ranks + "]");
            // Whole, finite balances take the first branch, which prints the floored double, so
            // 12.0 shows as "12.0". Fractional, infinite or NaN values use the two-decimal format,
            // so 12.345 shows as "12.35". Infinity is excluded explicitly because
            // Math.floor(Infinity) equals Infinity and would otherwise pass the whole-number test.
            if (rPlayer.getRaindrops() == Math.floor(rPlayer.getRaindrops()) && !Double.isInfinite(rPlayer.getRaindrops())) {
                Utils.sendMessage( player,"<blue>[" + RDQ.getInstance().getSettings().getCustomMoneyName() + "]: <white>" + Math.floor(rPlayer.getRaindrops()));
            } else {
                Utils.sendMessage( player,"<blue>[" + RDQ.getInstance().getSettings().getCustomMoneyName() + "]: <white>" + String.format("%.2f", rPlayer.getRaindrops()));
            }

            // The statistic value is cast to int, dropping any fraction.
            int total = (int) RStatisticsController.getPlayerStatValue(player.getUniqueId(), RStat.QUESTS_TOTAL.name());
            Utils.sendMessage( player, "<blue>[Quest Total]: <white>" + total);
            Utils.sendMessage( player, getPassiveMessage(rPlayer.getPassivesOwned(), rPlayer));
            // List.toString gives "[a, b]", and removing the brackets leaves "a, b"; an empty list
            // prints nothing after the label.
            Utils.sendMessage( player, "<red>[Passives Toggled]: <white>" +toggled.toString().replace("[", "").replace("]", ""));
            Utils.sendMessage(player, "<dark_purple>-----------------------------------------<reset>");

            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " initiated info command.");
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }

    public static void passiveInfo(@NotNull CommandSender sender, String passive) {
        if (sender instanceof Player player) {
            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
            // The id is matched lower-cased against the passives map first; if that fails,
            // Utils.getPassive is tried with the raw argument.
            RPassive rPassive = RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase());
            if (rPassive == null) {
                rPassive = Utils.getPassive(passive);
            }
            // A missing player record or an unresolved passive ends the command with no reply.
            if (rPlayer == null || rPassive == null) return;
            Utils.sendMessage(player, "<dark_purple> -----------------------------------------<reset>");
            if (LanguageLoader.getTranslationMap().get("PassiveInfo." + rPassive.getId()) != null) {
                Utils.sendMessage(player, LanguageLoader.getTranslationMap().get("PassiveInfo." + rPassive.getId()));
            }
            Utils.sendMessage(player, "<dark_purple>-----------------------------------------<reset>");
            // Statistic keys are built from the upper-cased passive id, so id "speed" reads
            // "SPEED_USED" here and "SPEED_DATE" below.
            int amount = (int) RStatisticsController.getPlayerStatValue(player.getUniqueId(), rPassive.getId().toUpperCase() + "_USED");

            Utils.sendMessage(player, rPassive.getTitle() + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Used") + " " + amount + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Times"));
            long date = RStatisticsController.getPlayerDateValue(player.getUniqueId(), rPassive.getId().toUpperCase() + "_DATE");
            // A stored date of 0 counts as never used, and the translated "Missing" message plus
            // the title is printed instead of the date and cooldown lines.
            if (date != 0) {
                Utils.sendMessage(player,  Utils.date(date));
                // With a cooldown entry, the remaining time is formatted from the current time,
                // the stored cooldown value and the passive's configured cooldown; without one,
                // the passive is reported ready.
                if (rPlayer.getPassivesCoolDowns().get(rPassive.getId()) != null) {
                    Utils.sendMessage( player, Utils.getFormattedRemainingTime(
                            System.currentTimeMillis(), rPlayer.getPassivesCoolDowns().get(rPassive.getId()),
                            rPassive.getCoolDown()));
                } else {
                    Utils.sendMessage(player, rPassive.getTitle() + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Ready"));
                }
            } else {
                Utils.sendMessage(player,  LanguageLoader.getTranslationMap().get("PluginMessages.Missing") + " " + rPassive.getTitle());
            }

            Utils.sendMessage(player, "<dark_purple>-----------------------------------------<reset>");
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }
    /**
     * Looks up each of the player's rank ids in the settings' rank map and joins their titles as
     * "A, B, ", then trims the last two characters to get "A, B". With no ranks it returns an
     * empty string, which info replaces with "Unranked".
     */
    private static @NotNull String getRanks(@NotNull Player player) {
        StringBuilder builder = new StringBuilder();
        RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
        for (String rank : rPlayer.getRanks()) {
            Rank r = RDQ.getInstance().getSettings().getRanks().get(rank);
            builder.append(r.title()).append(", ");
        }
        if (builder.length() > 2) {
            builder.delete(builder.length() - 2, builder.length());
        }
        return builder.toString();
    }

    /**
     * Each owned id is lower-cased for the passives map and cooldown lookups, and ids with no map
     * entry are skipped. A passive whose cooldown entry still has more than zero time remaining is
     * wrapped in a hover tag that shows the formatted remaining cooldown. Any other passive shows
     * its bare title. Every title shown is followed by "<reset>" and a space.
     */
    private static @NotNull String getPassiveMessage(@NotNull Set<String> passives, RPlayer rPlayer) {
        StringBuilder builder = new StringBuilder("<green>[Passives Owned]: <white>");
        passives.forEach(line -> {
            if (RDQ.getInstance().getSettings().getPassivesMap().get(line.toLowerCase()) != null) {
                if (rPlayer.getPassivesCoolDowns().get(line.toLowerCase()) != null) {
                    long timer = Utils.getRemainingTime(System.currentTimeMillis(), rPlayer.getPassivesCoolDowns().get(line.toLowerCase()), RDQ.getInstance().getSettings().getPassivesMap().get(line.toLowerCase()).getCoolDown());
                    if (timer > 0) {
                        builder.append("<hover:show_text:'").append("<red>Cool Down: ")
                                .append(Utils.getFormattedRemainingTime(System.currentTimeMillis(), rPlayer.getPassivesCoolDowns().get(line.toLowerCase()),  RDQ.getInstance().getSettings().getPassivesMap().get(line.toLowerCase()).getCoolDown()))
                                .append("'>").append(RDQ.getInstance().getSettings().getPassivesMap().get(line.toLowerCase()).getTitle())
                                .append("<reset>");
                    } else {
                        builder.append(RDQ.getInstance().getSettings().getPassivesMap().get(line.toLowerCase()).getTitle()).append("<reset>");
                    }
                } else {
                    builder.append(RDQ.getInstance().getSettings().getPassivesMap().get(line.toLowerCase()).getTitle()).append("<reset>");
                }
                builder.append(" ");
            }
        });
        return builder.toString();
    }
}
