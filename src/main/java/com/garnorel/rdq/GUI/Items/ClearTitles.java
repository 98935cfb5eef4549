/*
 * A button that removes a player's title prefix, suffix or both through the LuckPerms handler,
 * choosing by click type, and confirms each removal in chat. Each removal passes the configured
 * prefix or suffix weight along with the player.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class ClearTitles extends AbstractItem {

    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        lore.add("<red>Left click clear prefix");
        lore.add("<blue>Right click clear suffix");
        lore.add("<green>Shift click clear both");

        return Utils.createItem(Material.NETHER_STAR, "<gold>Clear Titles", lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Shift is tested first because a shift-left click also counts as a left click, and a
        // shift-right click as a right click. Reversing the order would clear only one title.
        if (clickType.isShiftClick()) {
            RDQ.getInstance().getSettings().getLuckPermsHandler().removePlayerPrefix(player, RDQ.getInstance().getSettings().getPrefixWeight());
            RDQ.getInstance().getSettings().getLuckPermsHandler().removePlayerSuffix(player, RDQ.getInstance().getSettings().getSuffixWeight());
            Utils.sendMessage(player, "<green>Titles cleared!");
            return;
        }
        if (clickType.isLeftClick()) {
            RDQ.getInstance().getSettings().getLuckPermsHandler().removePlayerPrefix(player, RDQ.getInstance().getSettings().getPrefixWeight());
            Utils.sendMessage(player, "<red>Prefix cleared!");
            return;
        }
        // Other click types, such as middle or number-key clicks, fall through with no change and
        // no message.
        if (clickType.isRightClick()) {
            RDQ.getInstance().getSettings().getLuckPermsHandler().removePlayerSuffix(player, RDQ.getInstance().getSettings().getSuffixWeight());
            Utils.sendMessage(player, "<blue>Suffix cleared!");
        }
    }
}
