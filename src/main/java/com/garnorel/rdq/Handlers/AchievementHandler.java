/*
 * Grants achievements by testing each configured achievement's requirements for a player, then may
 * switch the player's shown prefix and suffix to the new achievement's. runAchievements does the
 * checks in the async step of a shared chain named by the player's UUID string, and
 * checkAllAchievements runs it for every online player with messages off. An achievement is tried
 * only if the player has its permission and doesn't own it yet, and every requirement must pass.
 * On success a RAchievement is added to the player's record, a trigger message is prepared, and
 * runActivePrefix and runActiveSuffix decide whether the new title replaces the current one.
 */
package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Achievements.Achievement;
import com.garnorel.rdq.Core.RAchievement;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class AchievementHandler {
    /**
     * command only decides whether a missing PlaceholderAPI is also told to the player. Either way
     * it is logged at finest level and nothing is checked.
     */
    public static void runAchievements(@NotNull Player player, boolean command) {
        if (!Depends.isPlaceHolderAPI()) {
            RDQ.getInstance().sendLoggerFinest("PlaceholderAPI not found. Cancelling command...");
            if (command) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PAPIMissing"));
            }
            return;
        }
        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
            RDQ.getInstance().getSettings().getAchievements().values().forEach(achievement -> {
                if (!player.hasPermission("RaindropQuests.achievements." + achievement.uuid())) {
                    return;
                }
                // Players with no loaded record are skipped for every achievement.
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) {
                    return;
                }
                // Owned achievements are matched by uuid ignoring case, so an achievement is
                // granted at most once.
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getAchievements().stream().anyMatch(rAchievement -> rAchievement.getUuid().equalsIgnoreCase(achievement.uuid()))) {
                    return;
                }
                // passed starts true and is only ever set false, so one failing requirement blocks
                // the grant and an achievement with no requirements is granted. The two references
                // keep the condition and path of the last Achievement requirement reached while
                // nothing had failed.
                AtomicBoolean passed = new AtomicBoolean(true);
                AtomicReference<String> chainedRequirement = new AtomicReference<>("");
                AtomicReference<String> chainedPath = new AtomicReference<>("");
                achievement.aRequirements().forEach(aRequirement -> {
                    // Any of these three type names, ignoring case, marks a placeholder
                    // requirement.
                    if (aRequirement.type().equalsIgnoreCase("PAPI") || aRequirement.type().equalsIgnoreCase("PlaceholderAPI") || aRequirement.type().equalsIgnoreCase("Placeholder")) {
                        String response = PlaceholderAPI.setPlaceholders(player, aRequirement.condition());
                        // A response equal to the raw condition, e.g. an unresolved "%foo%", or
                        // one containing "_" counts as failed.
                        if (response.equalsIgnoreCase(aRequirement.condition()) || response.contains("_")) {
                            passed.set(false);
                            return;
                        }
                        // "more" passes when response >= result, e.g. "12" against "10" passes and
                        // "9.5" fails. "less" passes when response <= result. "equal" and "equals"
                        // compare text ignoring case. Any other argument fails.
                        switch (aRequirement.argument().toLowerCase()) {
                            case "more":
                                try {
                                    double amount = Double.parseDouble(response);
                                    double result = Double.parseDouble(aRequirement.result());
                                    if (amount < result) {
                                        passed.set(false);
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Failed to parse Achievement requirement! [" + achievement.uuid() + "]");
                                    passed.set(false);
                                }
                                break;
                            case "less":
                                try {
                                    double amount = Double.parseDouble(response);
                                    double result = Double.parseDouble(aRequirement.result());
                                    if (amount > result) {
                                        passed.set(false);
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Failed to parse Achievement requirement! [" + achievement.uuid() + "]");
                                    passed.set(false);
                                }
                                break;
                            case "equal":
                            case "equals":
                                if (!response.equalsIgnoreCase(aRequirement.result())) {
                                    passed.set(false);
                                }
                                break;
                            default:
                                passed.set(false);
                                break;
                        }
                        // This return ends only the current requirement's lambda, so the next
                        // requirement is still checked.
                        return;
                    }
                    // Requirement types other than placeholder or Achievement are ignored and
                    // never fail the check.
                    if (aRequirement.type().equalsIgnoreCase("Achievement")) {
                        // A blank condition skips the ownership test, so the requirement passes.
                        if (!aRequirement.condition().isBlank() && !aRequirement.condition().isEmpty()) {
                            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getAchievements().stream().noneMatch(rAchievement -> rAchievement.getUuid().equalsIgnoreCase(aRequirement.condition()))) {
                                passed.set(false);
                            }
                        }
                        if (passed.get()) {
                            chainedRequirement.set(aRequirement.condition());
                            chainedPath.set(aRequirement.path());
                        }
                    }
                });
                if (passed.get()) {
                    // The record id is the player's UUID, "_" and the achievement uuid. The time
                    // is in epoch milliseconds.
                    RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getAchievements().add(new RAchievement(player.getUniqueId() + "_" + achievement.uuid(), achievement.uuid(), achievement.title(), achievement.material(), achievement.prefix(), achievement.suffix(), System.currentTimeMillis(), chainedRequirement.get(), chainedPath.get()));
                    Utils.preTriggerMessage(player, achievement.uuid().toLowerCase());
                    runActivePrefix(player, achievement);
                    runActiveSuffix(player, achievement);
                }
            });
        }).execute();
    }

    public static void checkAllAchievements() {
        Bukkit.getOnlinePlayers().forEach(player -> runAchievements(player, false));
    }

    /**
     * Acts only when the player's active prefix flag is on. A null current prefix id is replaced
     * by "" and nothing else changes. Towny ids "mayor" and "king" and any permitted custom title
     * whose id matches are kept. Otherwise the new achievement's prefix is set if the current id
     * is a rank with a higher tier, e.g. rank tier 3 against achievement tier 2. It is also set if
     * the current id is an achievement with a lower tier, e.g. 1 against 2.
     */
    public static void runActivePrefix(@NotNull Player player, Achievement achievement) {
        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getActivePrefix()) {
            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentPrefixID() == null) {
                RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).setCurrentPrefixID("");
                return;
            }
            if (Depends.isTowny()) {
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentPrefixID().equalsIgnoreCase("mayor")) {
                    return;
                }
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentPrefixID().equalsIgnoreCase("king")) {
                    return;
                }
            }
            // Set when the current id matches a title the player has permission for, which keeps
            // that custom title in place.
            AtomicBoolean custom = new AtomicBoolean(false);
            RDQ.getInstance().getSettings().getTitleMap().forEach((string, title) -> {
                if (title.id() == null) {
                    return;
                }
                if (title.id().isBlank()) {
                    return;
                }
                if (!player.hasPermission("RaindropQuests.titles." + title.id().toLowerCase())) {
                    return;
                }
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentPrefixID().equalsIgnoreCase(title.id().toLowerCase())) {
                    custom.set(true);
                }
            });
            if (custom.get()) {
                return;
            }
            // Ranks are looked up by the lowercased id, but the achievement lookup below uses the
            // id unchanged.
            if (RDQ.getInstance().getSettings().getRanks().containsKey(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentPrefixID().toLowerCase())) {
                if (RDQ.getInstance().getSettings().getRanks().get(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentPrefixID().toLowerCase()).tier() > achievement.tier()) {
                    TitlesHandler.setPrefix(player, achievement.prefix(), achievement.uuid(), RDQ.getInstance().getSettings().isRunTitleCoolDown(), RDQ.getInstance().getSettings().isRunTitleCost(), false);
                }
            }
            if (RDQ.getInstance().getSettings().getAchievements().get(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentPrefixID()) != null) {
                if (achievement.tier() > RDQ.getInstance().getSettings().getAchievements().get(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentPrefixID()).tier()) {
                    TitlesHandler.setPrefix(player, achievement.prefix(), achievement.uuid(), RDQ.getInstance().getSettings().isRunTitleCoolDown(), RDQ.getInstance().getSettings().isRunTitleCost(), false);
                }
            }
        }
    }

    /**
     * Same rules as runActivePrefix, but the null check runs before the active suffix flag is
     * read. A null suffix id is therefore reset to "" even when the active suffix flag is off.
     */
    public static void runActiveSuffix(@NotNull Player player, Achievement achievement) {
        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentSuffixID() == null) {
            RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).setCurrentSuffixID("");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getActiveSuffix()) {
            if (Depends.isTowny()) {
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentSuffixID().equalsIgnoreCase("mayor")) {
                    return;
                }
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentSuffixID().equalsIgnoreCase("king")) {
                    return;
                }
            }
            AtomicBoolean custom = new AtomicBoolean(false);
            RDQ.getInstance().getSettings().getTitleMap().forEach((string, title) -> {
                if (title.id() == null) {
                    return;
                }
                if (title.id().isBlank()) {
                    return;
                }
                if (!player.hasPermission("RaindropQuests.titles." + title.id().toLowerCase())) {
                    return;
                }
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentSuffixID().equalsIgnoreCase(title.id().toLowerCase())) {
                    custom.set(true);
                }
            });
            if (custom.get()) {
                return;
            }
            if (RDQ.getInstance().getSettings().getRanks().containsKey(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentSuffixID().toLowerCase())) {
                if (RDQ.getInstance().getSettings().getRanks().get(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentSuffixID().toLowerCase()).tier() > achievement.tier()) {
                    TitlesHandler.setSuffix(player, achievement.suffix(), achievement.uuid(), RDQ.getInstance().getSettings().isRunTitleCoolDown(), RDQ.getInstance().getSettings().isRunTitleCost(), false);
                }
            }
            if (RDQ.getInstance().getSettings().getAchievements().get(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentSuffixID()) != null) {
                if (achievement.tier() > RDQ.getInstance().getSettings().getAchievements().get(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getCurrentSuffixID()).tier()) {
                    TitlesHandler.setSuffix(player, achievement.suffix(), achievement.uuid(), RDQ.getInstance().getSettings().isRunTitleCoolDown(), RDQ.getInstance().getSettings().isRunTitleCost(), false);
                }
            }
        }
    }
}
