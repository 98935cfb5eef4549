/*
 * Main-menu entry that shows a compass labelled by the GUI.Achievements translation. When clicked,
 * it opens the achievements menu held by the plugin's GUI manager. A player without the permission
 * is told so in chat instead.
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

public class AchievementsGUI extends AbstractItem {

    @Override public ItemProvider getItemProvider() {
        return Utils.createItem(Material.COMPASS, LanguageLoader.getTranslationMap().get("GUI.Achievements"), new ArrayList<>());
    }

    @Override public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // The click type is ignored, so any kind of click opens the menu.
        if (player.hasPermission("RaindropQuests.command.achievements")) {
            RDQ.getInstance().getSettings().getGuiManager().getAchievementsGUI().createAchievementsGUI(player);
        } else {
            // The translated missing-permission text is wrapped in a red tag, then followed by a
            // reset tag and the word GUI.
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingPerm") + " <reset> GUI");
        }
    }
}
