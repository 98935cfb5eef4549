/*
 * Opens a detail window for one bounty and records, per viewer, which window is open and which
 * target it shows. The bounty's stored items are decoded into a VirtualInventory, or an empty
 * 54-slot one is created when none are stored. That inventory is used only to count items for the
 * info item and is not placed in the GUI. The two static maps are keyed by the viewer's UUID: they
 * are filled after the window opens and cleared by its close handler, so an entry exists only
 * while that window is open.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.GUI.Items.Bounties.BountyDate;
import com.garnorel.rdq.GUI.Items.Bounties.BountyEconomyAdd;
import com.garnorel.rdq.GUI.Items.Bounties.BountyInfo;
import com.garnorel.rdq.GUI.Items.Bounties.BountyLog;
import com.garnorel.rdq.GUI.Items.Bounties.BountyPlayerReturn;
import com.garnorel.rdq.GUI.Items.Bounties.BountyRaindropsAdd;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.window.Window;

public class BountyPlayerGUI {

    /**
     * Maps each viewer's UUID to the bounty window they currently have open; it is static, so it
     * is shared by every call.
     */
    public static HashMap<UUID, Window> windows = new HashMap<>();
    /**
     * Maps each viewer's UUID to the target string of the bounty shown in their open window.
     */
    public static HashMap<UUID, String> target = new HashMap<>();
    public static void createBountyPlayerGUI(Player player, @NotNull RBounty rBounty) {
        VirtualInventory vi;
        // If no items are stored, an empty inventory of 54 slots (six rows of nine) with a random
        // UUID is used, so the item count below comes out as zero items.
        if(rBounty.getItems() == null) {
            //generate inventory with random uuid with 54 slots
            vi = new VirtualInventory(UUID.randomUUID(), 54);
        }
        else {
            vi = VirtualInventory.deserialize(Utils.decode(rBounty.getItems()));
        }
        Gui gui = Gui.normal()
                .setStructure(
                        "x x x x x x x x x",
                        "x D x x x x x L x",
                        "x x x A x C x x x",
                        "x x X x X x X x x",
                        "x x x x x x x x x",
                        "B x x x I x x x x"
                )
                .addIngredient('A', new BountyEconomyAdd(rBounty.getTarget()))
                .addIngredient('B', new BountyPlayerReturn())
                .addIngredient('C', new BountyRaindropsAdd(rBounty.getTarget()))
                .addIngredient('D', new BountyDate(rBounty.getCreator(), rBounty.getCreated()))
                .addIngredient('L', new BountyLog(rBounty.getHistory()))
                .addIngredient('I', new BountyInfo(rBounty.getEconomy(), rBounty.getRaindrops(), Utils.getItemCount(vi.getItems())))
                .build();
        Window window = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Bounty"))
                .setGui(gui)
                .addCloseHandler(() -> {
                    windows.remove(player.getUniqueId());
                    target.remove(player.getUniqueId());
                })
                .build();
        window.open();
        // The puts run after open(), so any removal triggered while the window is opening happens
        // before the new entries are stored, not after.
        windows.put(player.getUniqueId(), window);
        target.put(player.getUniqueId(), rBounty.getTarget());
    }
}
