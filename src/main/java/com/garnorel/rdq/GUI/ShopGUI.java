/*
 * Builds and opens a scrollable shop window listing each enabled shop item the player may access.
 * createShopGUI looks up the player's RPlayer, keeps items whose id passes checkPassive, wraps
 * each in a ShopItem and lays them out in a six-row ScrollGui with scroll, main and info controls.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.MainItem;
import com.garnorel.rdq.GUI.Items.ShopItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

/**
 * Shop GUI
 * Allows players to buy from the shop
 * @see RPlayer
 */
public class ShopGUI {

    /**
     * Method to create the shop GUI
     *
     * @param player The player to create the GUI for
     */
    public void createShopGUI(@NotNull Player player) {

        List<ShopItem> shopItems = new ArrayList<>();
        RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());

        // A player with no entry in the settings' players map gets no window and no message.
        if (rPlayer == null) {
            return;
        }

        // Items are offered in the iteration order of the shop item info map's values; disabled
        // items are dropped before any passive check.
        RDQ.getInstance().getSettings().getShopItemInfoMap().values().forEach(item -> {

            if (!item.enabled()) {
                return;
            }

            if (checkPassive(item.id(), rPlayer, player)) {
                shopItems.add(new ShopItem(item, rPlayer));
            }
        });

        // With no items to show, the window is never opened.
        if (shopItems.isEmpty()) {
            return;
        }

        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("§r"));

        // Five rows of eight content slots show 40 items at a time; the bottom row holds MainItem
        // in its first slot and the player's InfoItem in the centre.
        Gui gui = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "r # # # i # # # #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .addIngredient('r', new MainItem())
                .addIngredient('i', new InfoItem(player))
                .setContent(new ArrayList<>(shopItems))
                .build();

        Window window = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Shop"))
                .setGui(gui)
                .build();
        window.open();
    }

    @Contract(pure = true)
    private static boolean checkPassive(@NotNull String item, RPlayer rPlayer, Player player) {
        // The id is lowercased first, so "AutoCraftHopper" matches "autocrafthopper" and requires
        // the owned passive "mechanization". The melonwand id depends on a permission instead of a
        // passive, and any id not listed returns false, so that item is never shown.
        return switch (item.toLowerCase()) {
            case "collector" -> rPlayer.getPassivesOwned().contains("collector");
            case "autocrafthopper" -> rPlayer.getPassivesOwned().contains("mechanization");
            case "qstorage" -> rPlayer.getPassivesOwned().contains("qstorage");
            case "adeformation" -> rPlayer.getPassivesOwned().contains("adeformation");
            case "melonwand" -> player.hasPermission("RaindropQuests.item.MelonWand");
            default -> false;
        };
    }
}
