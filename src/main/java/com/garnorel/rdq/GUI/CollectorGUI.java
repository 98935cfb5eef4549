/*
 * Builds and opens a one-row control window for the collector at a given location and stores it in
 * a shared location-to-window map. The collector's inventory record is looked up by location, and
 * its UUID string is parsed once and passed to every control item. The owner flag chooses between
 * two layouts. Owners get extra slots for cost info, party trust and a custom name; other players
 * see borders in those slots. The deposit, withdraw, action and clickType arguments are passed
 * unchanged to the deposit and withdraw items.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.GUI.Items.Collector.CollectorBankInfo;
import com.garnorel.rdq.GUI.Items.Collector.CollectorCostInfo;
import com.garnorel.rdq.GUI.Items.Collector.CollectorCount;
import com.garnorel.rdq.GUI.Items.Collector.CollectorCustomNameItem;
import com.garnorel.rdq.GUI.Items.Collector.CollectorDepositItem;
import com.garnorel.rdq.GUI.Items.Collector.CollectorToggle;
import com.garnorel.rdq.GUI.Items.Collector.CollectorTrustParty;
import com.garnorel.rdq.GUI.Items.Collector.CollectorWithdrawItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class CollectorGUI {
    public void createCollectorGUI(Player player, boolean owner, Location location, String deposit, String withdraw, boolean action, ClickType clickType){
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE));
        // A record must exist for this location, because its fields are used without a check. Its
        // uuid must parse as a UUID, or UUID.fromString throws IllegalArgumentException.
        RCollectorInventory rCollectorInventory = Utils.getCollectorInventory(location);
        UUID uuid = UUID.fromString(rCollectorInventory.getUuid());
        Gui gui;
        //Placement for items
        if(owner) {
            // Owner row: info, deposit, withdraw, cost info, count, one border, party trust,
            // custom name, toggle. Info, deposit, withdraw, count and toggle sit in the same slots
            // in both layouts.
            gui = Gui.normal()
                    .setStructure("I D W R C # P N X")
                    .addIngredient('#', border)
                    .addIngredient('I', new CollectorBankInfo(uuid))//Info
                    .addIngredient('D', new CollectorDepositItem(player, uuid, deposit, action, clickType))//Deposit Items
                    .addIngredient('W', new CollectorWithdrawItem(player, uuid, withdraw, action, clickType))//Withdraw Items
                    .addIngredient('P', new CollectorTrustParty(uuid))//Trust Party
                    .addIngredient('N', new CollectorCustomNameItem(uuid))//Custom Name Item
                    .addIngredient('X', new CollectorToggle(uuid))//Toggle Item
                    .addIngredient('R', new CollectorCostInfo())//Cost Info
                    .addIngredient('C', new CollectorCount(rCollectorInventory.getAmount()))//Collector Count
                    .build();
        }
        else {
            // The non-owner row puts borders where the owner row has cost info, party trust and
            // custom name, so it has four border slots in total.
            gui = Gui.normal()
                    .setStructure("I D W # C # # # X")
                    .addIngredient('#', border)
                    .addIngredient('I', new CollectorBankInfo(uuid))//Info
                    .addIngredient('D', new CollectorDepositItem(player, uuid, deposit, action, clickType))//Deposit Items
                    .addIngredient('W', new CollectorWithdrawItem(player, uuid, withdraw, action, clickType))//Withdraw Items
                    .addIngredient('X', new CollectorToggle(uuid))//Toggle Item
                    .addIngredient('C', new CollectorCount(rCollectorInventory.getAmount()))
                    .build();
        }
        // This expects a passive registered under the key "collector"; its title becomes the
        // prefix of the window title.
        String collect = (RDQ.getInstance().getSettings().getPassivesMap().get("collector")).getTitle();
        // Colours are stripped before truncating, so formatting codes do not use up any of the
        // five characters.
        collect = Utils.stripColors(collect);
        // Only the first five characters are kept; for example, a stripped title of "Collector" (9
        // characters) becomes "Colle".
        if(collect.length() > 5) collect = collect.substring(0, 5);
        String title;
        // A custom name is used only when it is non-null and not blank. Otherwise the collector's
        // coordinates are shown as "[x, y, z]".
        if(rCollectorInventory.getCustomName() != null && !rCollectorInventory.getCustomName().isBlank())
            title = rCollectorInventory.getCustomName();
        else
            title = "["+rCollectorInventory.getRLocation().getX()+", "+rCollectorInventory.getRLocation().getY()+", "+rCollectorInventory.getRLocation().getZ()+"]";
        Window window = Window.single()
                .setGui(gui)
                .setViewer(player)
                .setTitle(collect+" "+title)
                .build();
        window.open();
        // The map is keyed by location, so opening the GUI again for the same collector replaces
        // the earlier window entry; nothing here removes entries.
        RDQ.getInstance().getSettings().getCollectorWindowMap().put(location, window);
    }
}
