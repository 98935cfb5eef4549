/*
 * Opens a scrollable list of other players so that trust can be toggled on an RMachine.
 * createTrustedGUI takes either the online players or Bukkit's offline-player list.
 * populateTrustedList turns each player except the viewer into a TrustPlayer, flagged by whether
 * that player's UUID string is in the machine's party. A return item bound to the same machine
 * sits in the bottom row.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RMachine;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.TrustPlayer;
import com.garnorel.rdq.GUI.Items.TrustedPlayerReturnItem;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class TrustedGUI {
    @SuppressWarnings("deprecation")
    public static void createTrustedGUI(Player currentPlayer, RMachine rMachine, boolean isOnlineMode) {
        // A null viewer opens nothing.
        if (currentPlayer == null) return;

        // The viewer counts as one online player, so with fewer than two there is nobody else to
        // show. This check applies only when listing online players.
        if (isOnlineMode && Bukkit.getOnlinePlayers().size() < 2) {
            Utils.sendMessage(currentPlayer, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NoPlayers"));
            return;
        }

        List<TrustPlayer> trustPlayers = new ArrayList<>();

        if (isOnlineMode) {
            Bukkit.getOnlinePlayers().forEach(player -> {
                if (player == null) return;

                populateTrustedList(currentPlayer, rMachine, trustPlayers, player.getUniqueId(), player.getName());
            });
        } else {
            Arrays.stream(Bukkit.getOfflinePlayers()).iterator().forEachRemaining(player -> {
                populateTrustedList(currentPlayer, rMachine, trustPlayers, player.getUniqueId(), player.getName());
            });
        }

        // The border panes get a display name made only of a formatting reset, so hovering over
        // them shows no visible text.
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("§r"));

        // In this layout, scroll up is in row 2 and scroll down in row 4 of the right column; the
        // return item sits in the middle of the bottom row.
        Gui trustedGUI = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #",
                        "# # # # b # # # #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .addIngredient('b', new TrustedPlayerReturnItem(rMachine))
                .setContent(new ArrayList<>(trustPlayers))
                .build();

        // The window title is read from the translation map under "GUI.Trusted".
        Window.single()
                .setGui(trustedGUI)
                .setViewer(currentPlayer)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Trusted"))
                .build()
                .open();
    }

    /**
     * The party stores players as UUID strings, so membership is checked with toString. The
     * boolean passed to TrustPlayer marks whether the player is already in the party, and each
     * entry carries the machine so a click can act on it.
     */
    private static void populateTrustedList(Player currentPlayer, RMachine rMachine, List<TrustPlayer> trustPlayers, UUID playerID, String playerName) {
        //Ignore current player
        if (playerID.equals(currentPlayer.getUniqueId())) return;

        if (rMachine.getParty().contains(playerID.toString())) {
            trustPlayers.add(new TrustPlayer(playerID.toString(), playerName, true, rMachine));
        } else {
            trustPlayers.add(new TrustPlayer(playerID.toString(), playerName, false, rMachine));
        }
    }
}
