/*
 * Main-menu entry showing a map labelled by the GUI.Regulator translation; a click opens the
 * regulator menu held by the plugin's GUI manager.
 */
package com.garnorel.rdq.GUI.Items.Main;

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

public class RegulatorGUI extends AbstractItem {

    @Override public ItemProvider getItemProvider() {
        return Utils.createItem(Material.MAP, LanguageLoader.getTranslationMap().get("GUI.Regulator"), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        if (player.hasPermission("RaindropQuests.command.regulator")) {
            // The regulator menu object's createBankGUI method builds what the player sees. It
            // runs only with the regulator permission, and a refused click sends nothing.
            RDQ.getInstance().getSettings().getGuiManager().getRegulatorGUI().createBankGUI(player);
        }
    }
}
