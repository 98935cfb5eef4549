package com.garnorel.rdq.Controllers;

import com.garnorel.rdq.Javalin.Data.RankAdminData;
import com.garnorel.rdq.Javalin.Data.RankListData;
import com.garnorel.rdq.Javalin.Data.RankTreeData;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Ranks.RCost;
import com.garnorel.rdq.Ranks.RRequirement;
import com.garnorel.rdq.Ranks.Rank;
import com.garnorel.rdq.Settings.Utils;

import io.javalin.http.Context;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * Web API for the ranks. Only ranks with a title are served, as only they get pages (the untitled
 * "default" entry is the starting point of the paths). Ranks are ordered by tier, then weight.
 */
@SuppressWarnings("unused")
public class RankController {

    /**
     * Replies with one rank for the web page. The last path segment is the rank title without
     * colours, lower-cased, spaces turned to underscores, as the routes are made.
     */
    public static void getRank(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            String[] split = context.path().substring(1).split("/");
            if (split.length == 4) {
                Rank rank = titledRanks().stream()
                        .filter(r -> slug(r).equals(split[3].toLowerCase()))
                        .findFirst().orElse(null);
                if (rank == null) {
                    context.result("Rank not found");
                    return;
                }
                context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(getFriendlyRank(rank)));
            }
        }).execute();
    }

    /**
     * Replies with the rank tree: one entry per tier, in tier order, holding the ids of its ranks.
     */
    public static void getRanks(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            Map<Integer, List<String>> tiers = new TreeMap<>();
            titledRanks().forEach(rank -> tiers.computeIfAbsent(rank.tier(), t -> new ArrayList<>()).add(rank.id()));
            List<RankTreeData> data = new ArrayList<>();
            tiers.forEach((tier, ranks) -> data.add(new RankTreeData(tier, ranks)));
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(data));
        }).execute();
    }

    /**
     * Replies with every rank's id and title; the title's first colour code becomes an HTML span.
     */
    public static void getRanksList(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            List<RankListData> data = new ArrayList<>();
            titledRanks().forEach(rank -> data.add(new RankListData(rank.id(), RDQController.replaceColorCodes(rank.title()))));
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(data));
        }).execute();
    }

    /**
     * Replies with the paths: each rank id mapped to the ids of the ranks it leads to.
     */
    public static void getPaths(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            Map<String, List<String>> data = new LinkedHashMap<>();
            titledRanks().forEach(rank -> data.put(rank.id(), rank.paths() == null ? new ArrayList<>()
                    : rank.paths().stream().map(String::toLowerCase).collect(Collectors.toList())));
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(data));
        }).execute();
    }

    /**
     * Replies with the largest number of ranks that share one tier (0 without ranks).
     */
    public static void getLargestRow(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            long largest = titledRanks().stream()
                    .collect(Collectors.groupingBy(Rank::tier, Collectors.counting()))
                    .values().stream().mapToLong(Long::longValue).max().orElse(0);
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(largest));
        }).execute();
    }

    /**
     * Lists every rank's settings for the admin page, numbers and lists as strings.
     */
    public static void getAdminRanks(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            List<RankAdminData> data = new ArrayList<>();
            titledRanks().forEach(rank -> data.add(new RankAdminData(
                    rank.id(),
                    rank.title(),
                    String.valueOf(rank.showRequirementsInGame()),
                    rank.luckPermsGroup(),
                    rank.prefix(),
                    rank.suffix(),
                    String.valueOf(rank.weight()),
                    String.valueOf(rank.tier()),
                    rank.rRequirements() == null ? "" : rank.rRequirements().stream().map(RankController::describe).collect(Collectors.joining(", ")),
                    rank.rCosts() == null ? "" : rank.rCosts().stream().map(RankController::describe).collect(Collectors.joining(", ")))));
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(data));
        }).execute();
    }

    @NotNull
    private static List<Rank> titledRanks() {
        return RDQ.getInstance().getSettings().getRanks().values().stream()
                .filter(rank -> rank != null && rank.id() != null && rank.title() != null)
                .sorted(Comparator.comparingInt(Rank::tier).thenComparingInt(Rank::weight))
                .collect(Collectors.toList());
    }

    @NotNull
    private static String slug(@NotNull Rank rank) {
        return Utils.stripColors(rank.title()).toLowerCase().replaceAll(" ", "_");
    }

    /**
     * A display copy for the web page: the title's first colour code becomes an HTML span and the
     * lore lines lose their colour codes.
     */
    @NotNull
    private static Rank getFriendlyRank(@NotNull Rank rank) {
        List<String> lore = rank.lore() == null ? new ArrayList<>() : rank.lore().stream().map(Utils::stripColors).collect(Collectors.toList());
        List<String> webLore = rank.webLore() == null ? new ArrayList<>() : rank.webLore().stream().map(Utils::stripColors).collect(Collectors.toList());
        return new Rank(rank.id(), RDQController.replaceColorCodes(rank.title()), rank.material(), lore, webLore,
                rank.showRequirementsInGame(), rank.requiredRanks(), rank.paths(), rank.luckPermsGroup(), rank.prefix(),
                rank.suffix(), rank.weight(), rank.tier(), rank.commands(), rank.rRequirements(), rank.rCosts());
    }

    @NotNull
    private static String describe(@NotNull RRequirement r) {
        return describe(r.type(), r.id(), r.friendlyName(), r.value(), r.friendlyValue());
    }

    @NotNull
    private static String describe(@NotNull RCost c) {
        return describe(c.type(), c.id(), c.friendlyName(), c.value(), c.friendlyValue());
    }

    /**
     * "type id: value", with the friendly name and value in place of id and value when both are
     * set, as the lore shows them.
     */
    @NotNull
    private static String describe(String type, String id, String friendlyName, String value, String friendlyValue) {
        boolean friendly = friendlyName != null && friendlyValue != null;
        return type + " " + (friendly ? friendlyName : id) + ": " + (friendly ? friendlyValue : value);
    }
}
