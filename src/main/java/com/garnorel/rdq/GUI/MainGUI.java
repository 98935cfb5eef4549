/*
 * Opens a two-row menu window for the player, built from one item for each entry class in the
 * Items.Main package plus an info item. The top row holds nine entries. The bottom row has the
 * bounty entry at the far left, the info item in the centre and borders everywhere else. All items
 * are created anew on each call, and nothing is kept after the window opens.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.Main.WebGUI;
import com.garnorel.rdq.Settings.LanguageLoader;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class MainGUI {
    public static void createMainGUI(Player player) {
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                .setDisplayName("§r"));
        // The entry items are written with full package names because short names such as
        // PassiveGUI, BountyGUI and RankGUI already refer to classes in this package,
        // com.garnorel.rdq.GUI.
        Gui gui = Gui.normal()
                .setStructure(
                        "a p q r e s z t w",
                        "b # # # i # # # #"
                )
                .addIngredient('#', border)
                .addIngredient('a', new com.garnorel.rdq.GUI.Items.Main.AchievementsGUI())
                .addIngredient('b', new com.garnorel.rdq.GUI.Items.Main.BountyGUI())
                .addIngredient('p', new com.garnorel.rdq.GUI.Items.Main.PassiveGUI())
                .addIngredient('q', new com.garnorel.rdq.GUI.Items.Main.QuestGUI())
                .addIngredient('r', new com.garnorel.rdq.GUI.Items.Main.RankGUI())
                .addIngredient('e', new com.garnorel.rdq.GUI.Items.Main.RegulatorGUI())
                .addIngredient('s', new com.garnorel.rdq.GUI.Items.Main.StatsGUI())
                .addIngredient('z', new com.garnorel.rdq.GUI.Items.Main.ShopGUI())
                .addIngredient('t', new com.garnorel.rdq.GUI.Items.Main.TitlesGUI())
                .addIngredient('i', new InfoItem(player))
                .addIngredient('w', new WebGUI())
                .build();
        Window window = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Main"))
                .setGui(gui)
                .build();
        window.open();
    }
}
