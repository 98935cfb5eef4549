/*
 * Builds and opens, for one player, a scrollable window with one entry per configured bounty that
 * has a non-blank target. The bounty list is read from the plugin's shared settings at call time,
 * filtered, and wrapped in content items. These fill the x slots of a six-row layout, with scroll
 * controls in the right column and a return item and an info item on the bottom row. Each call
 * builds a fresh Gui and Window and keeps no reference to them.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.GUI.Items.BountyItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.MainItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class BountyGUI {
    public static void createBountyGUI(Player player) {
        List<BountyItem> bountyItems = new ArrayList<>();
        // The checks run in order: null bounty, then null target, then blank target. The null
        // check must come before isBlank, or isBlank would be called on null; a whitespace-only
        // target such as "  " also counts as blank and is skipped.
        RDQ.getInstance().getSettings().getBounties().forEach(rBounty -> {
            if(rBounty == null) {return;}
            if (rBounty.getTarget() == null) {return;}
            if(rBounty.getTarget().isBlank()) {return;}
            bountyItems.add(new BountyItem(rBounty));
        });
        // "§r" is the Minecraft formatting reset code, so the pane shows no visible name.
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                .setDisplayName("§r"));
        // There are eight x slots in each of five rows, so 40 bounties are visible at once; a 41st
        // is reached only by scrolling. The list is copied into a new ArrayList because a
        // List<BountyItem> cannot be passed where a list of Item is expected.
        Gui gui = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "r # # # i # # # #"
                )
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .addIngredient('i', new InfoItem(player))
                .addIngredient('r', new MainItem())
                .setContent(new ArrayList<>(bountyItems))
                .build();
        Window window = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Bounty"))
                .setGui(gui)
                .build();

        window.open();
    }
}
