/*
 * Tab-completion providers for Cloud command arguments: each method receives the command context
 * and the typed input and returns candidate strings. None of them filter by the typed input; each
 * returns its whole list. Some lists are fixed literals. Others are read from the plugin settings
 * (ranks, achievements, quests, passives, command items) or from optional integrations (Jobs, a
 * skills interface, MythicMobs) that are checked through Depends first. Passive suggestions depend
 * on the sender: a player is offered what they own, while a non-player sender gets every passive
 * ID.
 */
package com.garnorel.rdq.Commands;

import cloud.commandframework.context.CommandContext;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.Job;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.checkerframework.checker.nullness.qual.NonNull;
import org.jetbrains.annotations.NotNull;

public class Suggestions {

    public static @NonNull List<String> suggestPlayers(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        return Bukkit.getOnlinePlayers().stream().map(Player::getName).collect(Collectors.toList());
    }

    public static @NonNull List<String> suggestBountyType(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        List<String> list = new ArrayList<>();
        list.add("economy");
        list.add("raindrops");
        list.add("items");
        return list;
    }

    public static @NonNull List<String> suggestRanks(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        // Stream.toList returns an unmodifiable list, so callers cannot append to this result. The
        // same holds for the achievements, quests and items lists below.
        return RDQ.getInstance().getSettings().getRanks().keySet().stream().toList();
    }

    public static @NonNull List<String> suggestAchievements(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        return RDQ.getInstance().getSettings().getAchievements().keySet().stream().toList();
    }

    public static @NonNull List<String> suggestQuests(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        return RDQ.getInstance().getSettings().getQuests().keySet().stream().toList();
    }

    public static @NonNull List<String> suggestAdminPassives(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        return RDQ.getInstance().getSettings().getPassiveIDs();
    }

    public static @NonNull List<String> suggestPassives(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        // A player sender gets a new list copied from their owned passives. This assumes the
        // players map has an entry for their UUID.
        if (ctx.getSender() instanceof Player player) {
            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
            return new ArrayList<>(rPlayer.getPassivesOwned());
        }
        return RDQ.getInstance().getSettings().getPassiveIDs();
    }

    /**
     * Offers normalised titles of owned passives rather than their IDs. Each title has spaces
     * replaced by underscores, colour codes stripped and is lowercased, so an uncoloured title
     * "Swift Feet" becomes "swift_feet". Owned IDs that are not keys in the passives map are
     * skipped.
     */
    public static @NonNull List<String> suggestPassivesToggleAll(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        if (ctx.getSender() instanceof Player player) {
            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
            List<String> list = new ArrayList<>();
            rPlayer.getPassivesOwned().forEach(s -> {
                if (RDQ.getInstance().getSettings().getPassivesMap().get(s) != null) {
                    list.add(Utils.stripColors(new String(RDQ.getInstance().getSettings().getPassivesMap().get(s).getTitle()).replace(' ', '_')).toLowerCase());
                }
            });
            // "all" is added whenever the player owns at least one passive, even if none of the
            // owned IDs resolved to a title above.
            if (!rPlayer.getPassivesOwned().isEmpty()) {
                list.add("all");
            }
            return list;
        }
        return RDQ.getInstance().getSettings().getPassiveIDs();
    }

    public static @NonNull List<String> suggestPassiveTitlesAll(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
            return getPassiveTitlesStriped();
    }

    /**
     * Applies the same title normalisation as suggestPassivesToggleAll, but to every passive in
     * the map regardless of ownership. This keeps both lists in the same form.
     */
    public static @NonNull List<String> getPassiveTitlesStriped() {
        List<String> list = new ArrayList<>();
        RDQ.getInstance().getSettings().getPassivesMap().values().forEach(rPassive -> {
            list.add(Utils.stripColors(new String(rPassive.getTitle()).replace(' ', '_')).toLowerCase());
        });
        return list;
    }

    public static @NonNull List<String> getBooleans(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        List<String> list = new ArrayList<>();
        list.add("true");
        list.add("false");
        return list;
    }

    public static @NonNull List<String> getSaveTypes(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        List<String> list = new ArrayList<>();
        list.add("blocks");
        list.add("bounties");
        list.add("crafters");
        list.add("collectors");
        list.add("storage");
        list.add("players");
        list.add("pool");
        list.add("web");
        list.add("admin");
        list.add("all");
        return list;
    }

    public static @NonNull List<String> getItems(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        return RDQ.getInstance().getSettings().getItemHandler().getCommandItems().keySet().stream().toList();
    }

    /**
     * Token types are Jobs job names followed by non-child skill names. Each group is included
     * only when Depends reports that integration, so with neither the list is empty.
     */
    public static @NonNull List<String> getTokenTypes(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        ArrayList<String> list = new ArrayList<>();
        if (Depends.isJobs()) {
            List<String> jobs = Jobs.getJobs().stream().map(Job::getName).toList();
            list.addAll(jobs);
        }
        if (Depends.isSkills()) {
            List<String> skills = RDQ.getInstance().getSettings().getSkillsInterface().getNonChildSkills();
            list.addAll(skills);
        }
        return list;
    }

    public static @NonNull List<String> getTokensSuggestions(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        List<String> list = new ArrayList<>();
        list.add("skilltoken");
        list.add("jobstoken");
        return list;
    }

    public static @NonNull List<String> getAmounts(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("5");
        list.add("64");
        list.add("500");
        list.add("1000");
        return list;
    }

    @NotNull
    public static List<String> moneyActions(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        List<String> list = new ArrayList<>();
        list.add("set");
        list.add("add");
        list.add("remove");
        list.add("take");
        list.add("pay");
        return list;
    }

    /**
     * Returns the handler's own list only when MythicMobs is present and both the handler and its
     * list are non-null. Otherwise it returns a new empty list.
     */
    public static List<String> mythicTypes(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        if (Depends.isMythicMobs() && RDQ.getInstance().getSettings().getMythicMobsHandler() != null
                && RDQ.getInstance().getSettings().getMythicMobsHandler().getMythicMobs() != null) {
            return RDQ.getInstance().getSettings().getMythicMobsHandler().getMythicMobs();
        }
        return new ArrayList<>();
    }

    public static @NonNull List<String> vanillaTypes(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        return Arrays.stream(EntityType.values()).map(Enum::name).collect(Collectors.toList());
    }

    public static @NonNull List<String> allMobTypes(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        // Vanilla entity type enum names come first, and Mythic mob names are appended to the same
        // list.
        List<String> list = vanillaTypes(ctx, input);
        list.addAll(mythicTypes(ctx, input));
        return list;
    }

    /**
     * "all" is listed first, matching the keyword QuestCommands.resetCoolDown treats as clearing
     * every quest date, followed by each configured quest key.
     */
    public static @NonNull List<String> questIDs(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        ArrayList<String> list = new ArrayList<>();
            list.add("all");
            list.addAll(RDQ.getInstance().getSettings().getQuests().keySet());
        return list;
    }

    public static @NonNull List<String> mobSources(@NonNull CommandContext<CommandSender> ctx, @NonNull String input) {
        List<String> list = new ArrayList<>();
        list.add("mythic");
        list.add("vanilla");
        return list;
    }

}
