/*
 * Shows one of a player's stored vault pouches as a 54-slot editable inventory and writes the
 * contents back when the window closes. createGUI decodes and deserializes the pouch's stored
 * inventory, or starts an empty one, and registers handleClose as the close handler. handleClose
 * serializes and encodes the virtual inventory into the player's inventories under the same pouch
 * number, creating a record with a random UUID id if none exists.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RQuestInventory;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.window.Window;

public class QuestVaultGUI {
    public static void createGUI(@NotNull Player player, int pouch)
    {
        // The player's data must be loaded first, since both reading and saving go through the
        // RPlayer's inventories.
        if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null)
        {
            Utils.sendMessage(player, "<red>Still loading player data... please try again");
            return;
        }
        RQuestInventory rInventory = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getInventories().get(pouch);
        VirtualInventory vi;
        if(rInventory != null)
        {
            vi = VirtualInventory.deserialize(Utils.decode(rInventory.getInventory()));
        }
        else
            vi = new VirtualInventory(54);
        Gui gui = Gui.normal()
                .setStructure(
                        "x x x x x x x x x",
                        "x x x x x x x x x",
                        "x x x x x x x x x",
                        "x x x x x x x x x",
                        "x x x x x x x x x",
                        "x x x x x x x x x")
                .addIngredient('x', vi)
                .build();

        Window window = Window.single()
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.QuestVault"))
                .setGui(gui)
                .setViewer(player)
                .build();
        // The close handler captures the same VirtualInventory the player edits, so closing saves
        // whatever it holds at that moment.
        window.addCloseHandler(() -> handleClose(player, vi, pouch));
        window.open();
    }

    public static void handleClose(@NotNull OfflinePlayer target, @NotNull VirtualInventory vi, int pouch)
    {
        // If the player's data is gone by the time the window closes, the edits are not saved.
        if(RDQ.getInstance().getSettings().getPlayers().get(target.getUniqueId()) != null)
        {
            RQuestInventory rQuestInventory = RDQ.getInstance().getSettings().getPlayers().get(target.getUniqueId()).getInventories().get(pouch);
            if(rQuestInventory != null)
            {
                rQuestInventory.setInventory(Utils.encode(vi.serialize()));
            }
            else {
                rQuestInventory = new RQuestInventory(UUID.randomUUID().toString(), Utils.encode(vi.serialize()));
            }
            RDQ.getInstance().getSettings().getPlayers().get(target.getUniqueId()).getInventories().put(pouch, rQuestInventory);

        }
    }
}
