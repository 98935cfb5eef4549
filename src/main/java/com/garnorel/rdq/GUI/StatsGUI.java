/*
 * Builds and opens a scrollable inventory window that lists the viewing player's statistics, one
 * item per statistic. createStatsGUI copies the player's statistics from the settings' player map
 * and picks a material and a display name for each one. Double-valued and date-valued statistics
 * are then wrapped in StatsItem entries. A material comes from the configured stat-material map
 * when that map has the upper-cased id; otherwise it comes from the quest, passive or rank whose
 * key is cut from the id. Names fall back to RStat friendly names, then to the id itself. The
 * items fill the content slots of a six-row ScrollGui with scroll, info and main-menu controls.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RStatistic;
import com.garnorel.rdq.Core.RStatisticDate;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.MainItem;
import com.garnorel.rdq.GUI.Items.StatsItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.WordUtils;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

@SuppressWarnings("unused")
public class StatsGUI {

    /**
     * Expects the player to have an entry in the settings' player map, because the result of that
     * lookup is used directly to read its statistics.
     */
    public void createStatsGUI(@NotNull Player player) {
        List<StatsItem> statsItems = new ArrayList<>();
        // The statistics are copied into a new list, so the loop below works on a snapshot rather
        // than on the player's own collection.
        List<RStatistic> stats = new ArrayList<>(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getStatistics());
        stats.forEach((rStatistic) -> {
            // Defaults are STICK and no name; a quest, passive or rank sets both only when it has
            // a material, and a null name is filled in further down.
            String mat = "STICK";
            String name = null;
            // The stat-material map, keyed by the upper-cased id, takes priority; only when it has
            // no entry is the type examined. A type outside the cases below keeps the STICK
            // default.
            if (RDQ.getInstance().getSettings().getStatMaterials().get(rStatistic.getUuid().toUpperCase()) == null) {
                switch (rStatistic.getType().toUpperCase()) {
                    case "QUEST", "QUESTS" -> {
                        // The quest key is the id minus its last 10 characters, lower-cased. If no
                        // quest matches, the id minus its last 5 characters is tried. An id
                        // shorter than the characters removed is not looked up with that length.
                        if (rStatistic.getUuid().length() >= 10 && RDQ.getInstance().getSettings().getQuests().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 10).toLowerCase()) != null) {
                            // A quest that is found but has a null material leaves both the
                            // material and the name at their defaults, because the title is only
                            // taken together with the material.
                            if (RDQ.getInstance().getSettings().getQuests().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 10).toLowerCase()).material() != null) {
                                mat = RDQ.getInstance().getSettings().getQuests().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 10).toLowerCase()).material();
                                name = RDQ.getInstance().getSettings().getQuests().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 10).toLowerCase()).title();
                            }
                        } else {
                            // Example: for a 12-character id, the first lookup uses its first 2
                            // characters and this fallback uses its first 7.
                            if (rStatistic.getUuid().length() >= 5 && RDQ.getInstance().getSettings().getQuests().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()) != null) {
                                if (RDQ.getInstance().getSettings().getQuests().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()).material() != null) {
                                    mat = RDQ.getInstance().getSettings().getQuests().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()).material();
                                    name = RDQ.getInstance().getSettings().getQuests().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()).title();
                                }
                            }
                        }
                    }
                    case "PASSIVE", "PASSIVES" -> {
                        // Passive keys are the id minus its last 5 characters, lower-cased; for
                        // example, a 9-character id is looked up by its first 4 characters.
                        if (RDQ.getInstance().getSettings().getPassivesMap().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()) != null) {
                            if (RDQ.getInstance().getSettings().getPassivesMap().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()).getMaterial() != null) {
                                mat = RDQ.getInstance().getSettings().getPassivesMap().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()).getMaterial();
                                name = RDQ.getInstance().getSettings().getPassivesMap().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()).getTitle();
                            }
                        }
                    }
                    // Ranks use the same 5-character trim and the same material-then-title rule as
                    // passives.
                    case "RANK", "RANKS" -> {
                        if (RDQ.getInstance().getSettings().getRanks().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()) != null) {
                            if (RDQ.getInstance().getSettings().getRanks().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()).material() != null) {
                                mat = RDQ.getInstance().getSettings().getRanks().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()).material();
                                name = RDQ.getInstance().getSettings().getRanks().get(rStatistic.getUuid().substring(0, rStatistic.getUuid().length() - 5).toLowerCase()).title();
                            }
                        }
                    }
                }
            } else {
                // A configured material overrides every type lookup; the name stays null, so it
                // comes from RStat or from the id.
                mat = RDQ.getInstance().getSettings().getStatMaterials().get(rStatistic.getUuid().toUpperCase());
            }
            // The yml files name materials in any case ("pufferfish", "Dirt"); valueOf needs the constant's.
            mat = mat == null ? "STICK" : mat.toUpperCase();
            // The name falls back to the RStat constant named by the upper-cased id, or else to
            // the id with underscores turned into spaces and each word capitalized, so
            // "blocks_mined" becomes "Blocks Mined".
            if (name == null){
                try {
                    name = RStat.valueOf(rStatistic.getUuid().toUpperCase()).getFriendlyName();
                }catch (IllegalArgumentException e){
                    name = WordUtils.capitalizeFully(rStatistic.getUuid().replaceAll("_", " "));
                }
            }

            // Statistics that are neither double nor date are left out.
            if (rStatistic instanceof RStatisticDouble rStatisticDouble) {
                // The upper-cased material must name a Material constant, because Material.valueOf
                // throws IllegalArgumentException for any other name.
                statsItems.add(new StatsItem(Material.valueOf(mat), name, rStatisticDouble.getValue()));
            } else if (rStatistic instanceof RStatisticDate rStatisticDate) {
                statsItems.add(new StatsItem(Material.valueOf(mat), name, rStatisticDate.getValue()));
            }
        });

        // The 'x' marks give 40 content slots (5 rows of 8) filled row by row. The right column
        // holds scroll up in row 2 and scroll down in row 5. The bottom row has the main-menu item
        // on the left and the info item in the middle.
        Gui gui = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "r # # # i # # # #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)))
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .addIngredient('i', new InfoItem(player))
                .addIngredient('r', new MainItem())
                .setContent(new ArrayList<>(statsItems))
                .build();

        // The window title is read from the translation map under "GUI.Stats".
        Window statsWindow = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Stats"))
                .setGui(gui)
                .build();
        statsWindow.open();
    }
}
