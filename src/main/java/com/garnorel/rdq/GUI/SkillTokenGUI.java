/*
 * Opens a bordered inventory with one SkillItem per non-child skill from the settings' skills
 * interface, but only when mcMMO is present.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.GUI.Items.SkillItem;
import com.garnorel.rdq.RDQ;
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
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class SkillTokenGUI {

    /**
     * Main method to create the skill token GUI
     *
     * @param player The player to create the GUI for
     */
    public void createSkillTokenGUI(@NotNull Player player) {

        // Without mcMMO, whose API the skill items call, the cancel is logged and sent to the
        // player, and nothing opens.
        if (!Depends.isMcMMO()) {
            RDQ.getInstance().sendLoggerFinest("Skill plugin not found. Cancelling GUI...");
            Utils.sendMessage(player, "<red>Skill plugin not found. Cancelling GUI...");
            return;
        }

        // This border pane has no display name set.
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE));

        List<SkillItem> skillItems = new ArrayList<>();

        // Skills appear in the order getNonChildSkills returns them.
        for (String skill : RDQ.getInstance().getSettings().getSkillsInterface().getNonChildSkills()) {
            skillItems.add(new SkillItem(skill));
        }

        // The border frame leaves seven columns by four rows, 28 content slots filled left to
        // right; this layout places no scroll controls.
        Gui gui = ScrollGui.items()
                .setStructure(
                        "# # # # # # # # #",
                        "# . . . . . . . #",
                        "# . . . . . . . #",
                        "# . . . . . . . #",
                        "# . . . . . . . #",
                        "# # # # # # # # #")
                .addIngredient('#', border)
                .addIngredient('.', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .setContent(new ArrayList<>(skillItems))
                .build();

        // The title is the translation map's value for the key GUI.SkillToken.
        Window window = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.SkillToken"))
                .setGui(gui)
                .build();
        window.open();
    }
}
