/*
 * Back button for the trusted-players menu that reopens the menu of the machine it came from. It
 * picks the auto-crafter, collector or storage menu by the machine's runtime type, and opens it at
 * the machine's location. Machines of any other type reopen nothing.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RMachine;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.GUI.QStorageGUI;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class TrustedPlayerReturnItem extends AbstractItem {
    private final RMachine rMachine;

    public TrustedPlayerReturnItem(RMachine rMachine) {
        this.rMachine = rMachine;
    }

    @Override
    public ItemProvider getItemProvider() {
        return Utils.createItem(Material.ARROW, LanguageLoader.getTranslationMap().get("GUI.Back"), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Subtypes are tested in order: auto-crafter, then collector, then storage.
        if (rMachine instanceof RAutoCraftInventory) {
            // The owner flag is true when the clicker's UUID string equals the machine's stored
            // player string, ignoring case. The storage menu below takes no such flag.
            RDQ.getInstance().getSettings().getGuiManager().getAutoCraftHopperGUI().createAutoCraftGUI(player, player.getUniqueId().toString().equalsIgnoreCase(rMachine.getPlayer()), rMachine.getRLocation().getLocation(), "", "", false, null);
        }else if (rMachine instanceof RCollectorInventory) {
            RDQ.getInstance().getSettings().getGuiManager().getCollectorGUI().createCollectorGUI(player, player.getUniqueId().toString().equalsIgnoreCase(rMachine.getPlayer()), rMachine.getRLocation().getLocation(), "", "", false, null);
        }else if (rMachine instanceof RStorage) {
            QStorageGUI.createQStorageGUI(player, rMachine.getRLocation().getLocation(), "", "", false, null);
        }
        // Refreshes this item's windows after the new menu has been opened.
        notifyWindows();
    }
}
