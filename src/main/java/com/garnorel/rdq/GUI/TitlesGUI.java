/*
 * Gathers the titles a player can choose from and shows them in a scrollable window, together with
 * the active prefix, the active suffix and a clear button. Sources are added in this order: the
 * player's ranks, then achievements, then town-mayor and nation-king roles from the claim
 * interface, then configured titles the player has permission for. Each source becomes a TitleItem
 * carrying a title, material, prefix, suffix, id and timestamp. The method stops early with a
 * message when LuckPerms is absent. It also writes a first-seen time into the player's title map
 * for permitted titles that are not stored yet.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.GUI.Items.ActivePrefix;
import com.garnorel.rdq.GUI.Items.ActiveSuffix;
import com.garnorel.rdq.GUI.Items.ClearTitles;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.MainItem;
import com.garnorel.rdq.GUI.Items.TitleItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Ranks.Rank;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class TitlesGUI {
    public void createTitlesGUI(@NotNull Player player){
        // LuckPerms must be present; without it the player gets a message and no window opens.
        if (!Depends.isLuckPerms()) {
            RDQ.getInstance().sendLoggerFinest("LuckPerms not found. Cancelling GUI...");
            Utils.sendMessage(player, "<red>LuckPerms not found. Cancelling GUI...");
            return;
        }
        // The player's settings entry is used as an RPlayer for its rank and achievement lists, so
        // the entry must exist and be of that type.
        RPlayer rPlayer = (RPlayer) RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
        List<TitleItem> titleItemList = new ArrayList<>();
        // Add Ranks to the list
        rPlayer.getRanks().forEach(rankID -> {
            // Each rank is looked up by the id stored on the player. Its date statistic key is
            // that id upper-cased with "_DATE" added, so rank "knight" reads "KNIGHT_DATE".
            Rank rank = RDQ.getInstance().getSettings().getRanks().get(rankID);
            String id = rankID.toUpperCase() + "_DATE";
            Long duration = RStatisticsController.getPlayerDateValue(player.getUniqueId(), id);
            titleItemList.add(new TitleItem(rank.title(), rank.material(), rank.prefix(), rank.suffix(), rank.id(), duration));
        });

        // Add Achievements to the list
        rPlayer.getAchievements().forEach((rAchievement) -> {
            // An achievement's uuid serves as the title id, and its date is cast to long to become
            // the timestamp.
            titleItemList.add(new TitleItem(rAchievement.getName(),
                    rAchievement.getMaterial(),
                    rAchievement.getPrefix(),
                    rAchievement.getSuffix(),
                    rAchievement.getUuid(),
                    (long) rAchievement.getDate()));
        });

        // With claims present, a mayor gets a title with id "mayor". Its prefix is "<mayor name>
        // of <town>", its suffix is the same text preceded by "the ", and its date is when the
        // player joined the town.
        if (Depends.isClaims()) {
            if (RDQ.getInstance().getSettings().getClaimInterface().checkMayor(player)) {
                titleItemList.add(new TitleItem("Town Mayor",
                        "STICK",
                        RDQ.getInstance().getSettings().getClaimInterface().getMayorName(player)
                                + " of " + RDQ.getInstance().getSettings().getClaimInterface().getTownName(player),
                        "the " + RDQ.getInstance().getSettings().getClaimInterface().getMayorName(player)
                                + " of " + RDQ.getInstance().getSettings().getClaimInterface().getTownName(player),
                        "mayor",
                        RDQ.getInstance().getSettings().getClaimInterface().getJoinTownDate(player)));
            }
            // The king title is checked only when Towny is also present, inside the claims check.
            if (Depends.isTowny()) {
                if (RDQ.getInstance().getSettings().getClaimInterface().checkKing(player)) {
                    titleItemList.add(new TitleItem("Nation King",
                            "STICK",
                            RDQ.getInstance().getSettings().getClaimInterface().getKingName(player)
                                    + " of " + RDQ.getInstance().getSettings().getClaimInterface().getNationName(player),
                            "the " + RDQ.getInstance().getSettings().getClaimInterface().getKingName(player)
                                    + " of " + RDQ.getInstance().getSettings().getClaimInterface().getNationName(player),
                            "king",
                            RDQ.getInstance().getSettings().getClaimInterface().getJoinNationDate(player)));
                }
            }
        }

        RDQ.getInstance().getSettings().getTitleMap().forEach((key, title) -> {
            // Configured titles with a null or blank id are skipped before any permission or map
            // lookup.
            if (title.id() == null) return;
            if (title.id().isBlank()) return;
            // The permission node and the player's title map both use the lower-cased id, for
            // example "RaindropQuests.titles.hero" and key "hero".
            if (player.hasPermission("RaindropQuests.titles." + title.id().toLowerCase())) {
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getTitles().containsKey(title.id().toLowerCase())) {
                    Long date = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getTitles().get(title.id().toLowerCase());
                    titleItemList.add(new TitleItem(title.title(), title.material(), title.prefix(), title.suffix(), title.id(), date));
                } else {
                    // The first time a permitted title is listed, the current time is stored as
                    // its date, so later openings show that stored date.
                    RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getTitles().put(title.id().toLowerCase(), System.currentTimeMillis());
                    titleItemList.add(new TitleItem(title.title(), title.material(), title.prefix(), title.suffix(), title.id(), System.currentTimeMillis()));
                }
            }
        });


        // The layout has the same 40 content slots. The bottom row holds the main-menu item, the
        // active prefix and suffix, the info item and the clear-titles item.
        Gui stats = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "r # p s i # c # #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)))
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .addIngredient('c', new ClearTitles())
                .addIngredient('i', new InfoItem(player))
                .addIngredient('r', new MainItem())
                .addIngredient('p', new ActivePrefix(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getActivePrefix()))
                .addIngredient('s', new ActiveSuffix(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getActiveSuffix()))
                .setContent(new ArrayList<>(titleItemList))
                .build();

        // The window title is read from the translation map under "GUI.Titles".
        Window statsWindow = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Titles"))
                .setGui(stats)
                .build();
        statsWindow.open();
    }
}
