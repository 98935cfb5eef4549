/*
 * Opens a scrollable window listing one item per job the player has progress in, as reported by
 * the Jobs Reborn plugin. The dependency flag is checked first. If the plugin is absent, the
 * method logs this, messages the player and returns before any Jobs class is used. The layout
 * frames 28 content slots with a border and places scroll controls in the right column.
 */
package com.garnorel.rdq.GUI;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.JobProgression;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.JobsItem;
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

public class JobsTokenGUI {
    public void createJobsTokenGUI(@NotNull Player player) {
        // The job items level up through Jobs Reborn.
        if(!Depends.isJobsReborn()){
            RDQ.getInstance().sendLoggerFinest("Jobs Reborn not found. Cancelling GUI...");
            Utils.sendMessage(player, "<red>Jobs Reborn not found. Cancelling GUI...");
            return;
        }
        List<JobsItem> jobsItemList = new ArrayList<>();
        // One JobsItem is made per JobProgression, in the order Jobs returns them. A player with
        // no jobs gets an empty list, and the window still opens with empty content slots.
        for(JobProgression job : Jobs.getPlayerManager().getJobsPlayer(player).getJobProgression()){
            jobsItemList.add(new JobsItem(job.getJob()));
        }
        //add jobs to gui
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE));
        // There are seven content slots in each of four rows, so 28 jobs are visible at once. The
        // edges are border except the u and d scroll controls.
        Gui gui = ScrollGui.items()
                .setStructure(
                        "# # # # # # # # #",
                        "# . . . . . . . u",
                        "# . . . . . . . #",
                        "# . . . . . . . #",
                        "# . . . . . . . d",
                        "# # # # # # # # #"
                )
                .addIngredient('#', border)
                .addIngredient('.', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(jobsItemList))
                .build();

        Window window = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.JobsToken"))
                .setGui(gui)
                .build();
        window.open();
    }
}
