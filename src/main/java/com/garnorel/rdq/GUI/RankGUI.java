/*
 * Builds and opens a scrollable inventory menu that lists the configured ranks for one player. It
 * first checks that LuckPerms is present and that the rank groups exist, and it stops with a log
 * line and a red chat message if either check fails. It then wraps each rank that has a material
 * in a RankItem and orders the items by weight. It marks the ranks whose id is among the player's
 * groups and places everything in an eight-column content area with scroll, main and info
 * controls.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.MainItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Ranks.RankItem;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class RankGUI {
    /**
     * Each failed check returns before any window is built, so the player gets only the chat
     * message.
     */
    public void createRankGUI(Player player) {
        // If LuckPerms isn't found
        if (!Depends.isLuckPerms()) {
            RDQ.getInstance().sendLoggerFinest("LuckPerms not found. Cancelling GUI...");
            Utils.sendMessage(player, "<red>LuckPerms not found. Cancelling GUI...");
            return;
        }

        // Check that the rank groups exist
        if (!RDQ.getInstance().getSettings().getLuckPermsHandler().checkGroups(RDQ.getInstance().getSettings().getRanks())) {
            RDQ.getInstance().sendLoggerFinest("Groups not created. Cancelling GUI...");
            Utils.sendMessage(player, "<red>Groups not created. Cancelling GUI...");
            return;
        }

        //Initialize GUI items
        List<RankItem> rankItemList = new ArrayList<>();

        // Loop through Rank Map
        RDQ.getInstance().getSettings().getRanks().values().forEach(rank -> {
            // If a rank item isn't null
            if (rank.material() != null) {
                // Ranks with a null material are skipped, so they take no slot in the menu.
                rankItemList.add(new RankItem(player, rank));
            }
        });
        // Sorts in ascending weight order, for example weights 10, 5 and 20 show as 5, 10, 20, and
        // fills the content slots row by row.
        Comparator<RankItem> rankItemComparator = Comparator.comparing(RankItem::getRankWeight);
        rankItemList.sort(rankItemComparator);

        // Get the Player's Ranks
        Collection<String> playerRanks = RDQ.getInstance().getSettings().getLuckPermsHandler().getPlayerGroupsCollection(player);
        // Ownership is an exact membership test of the rank id against the player's group names,
        // and it is set before the items are handed to the GUI.
        rankItemList.forEach(rankItem -> rankItem.owned = playerRanks.contains(rankItem.rank.id()));

        // The 'x' slots give 8 columns by 5 rows, 40 visible ranks, so a 41st rank only appears
        // after scrolling down; the right column holds the scroll controls.
        Gui gui = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                            "x x x x x x x x #",
                            "x x x x x x x x #",
                        "x x x x x x x x d",
                        "r # # # i # # # #"
                )
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL) // where the items from .setContent() will be put in the gui
                .addIngredient('#', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)))
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .addIngredient('r', new MainItem())
                .addIngredient('i', new InfoItem(player))
                .setContent(new ArrayList<>(rankItemList)) // give it a list of items to fill the content with!
                .build();

        Window window = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Ranks"))
                .setGui(gui)
                .build();

        window.open();
    }
}
