/*
 * Builds and opens a scrollable list of the configured passives for one player. Each passive is
 * shown enchanted when the player owns it, and the list is sorted by index. Items are created from
 * the settings' passive items and then checked against the player's owned passive ids. They are
 * laid out in the same six-row structure as the bounty list, with scroll controls, a return item
 * and an info item. If the player has no record in the players map, the method returns without
 * opening anything.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.MainItem;
import com.garnorel.rdq.GUI.Items.PassiveItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.util.ArrayList;
import java.util.Comparator;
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

public class PassiveGUI {
    public void createPassivesGUI(@NotNull Player player) {
        List<PassiveItem> passiveItems = new ArrayList<>();
        // A new PassiveItem is created per configured entry and per call; each configured entry is
        // used only for its passive.
        RDQ.getInstance().getSettings().getPassiveItems().forEach(passiveItem1 -> passiveItems.add(new PassiveItem(passiveItem1.getPassive(), player)));
        RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
        // When the player has no record, the items already built are discarded and no window or
        // message is shown.
        if(rPlayer == null) return;
        for(PassiveItem passiveItem : passiveItems)
            passiveItem.setEnchanted(rPlayer.getPassivesOwned().contains(passiveItem.getPassive().getId()));
        Comparator<PassiveItem> passiveItemComparator = Comparator.comparing(PassiveItem::getIndex);
        // Sorting is ascending by index. ArrayList sorting is stable, so passives with equal
        // indexes keep the order in which they were configured.
        passiveItems.sort(passiveItemComparator);
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                .setDisplayName("§r"));
        // This uses the same 40-slot content grid as the bounty list, so a 41st passive appears
        // only after scrolling.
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
                .setContent(new ArrayList<>(passiveItems))
                .build();
        Window window = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Passive"))
                .setGui(gui)
                .build();
        window.open();
    }
}
