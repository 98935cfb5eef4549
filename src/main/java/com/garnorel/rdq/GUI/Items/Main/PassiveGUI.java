/*
 * Main-menu entry showing a netherite ingot labelled by the GUI.Passive translation; a click opens
 * the passives menu held by the plugin's GUI manager.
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

public class PassiveGUI extends AbstractItem {

    @Override public ItemProvider getItemProvider() {
        return Utils.createItem(Material.NETHERITE_INGOT, LanguageLoader.getTranslationMap().get("GUI.Passive"), new ArrayList<>());
    }

    @Override public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Any click type works. Without the passives permission nothing opens and no message is
        // sent. The menu object is looked up through the running plugin instance on every click.
        if (player.hasPermission("RaindropQuests.command.passives")) {
            RDQ.getInstance().getSettings().getGuiManager().getPassiveGUI().createPassivesGUI(player);
        }
    }
}
