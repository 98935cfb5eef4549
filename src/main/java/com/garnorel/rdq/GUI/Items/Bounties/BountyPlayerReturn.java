/*
 * A back arrow that sends the clicker from a single bounty's view to the general bounty overview.
 */
package com.garnorel.rdq.GUI.Items.Bounties;

import com.garnorel.rdq.GUI.BountyGUI;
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

public class BountyPlayerReturn extends AbstractItem {

    @Override
    public ItemProvider getItemProvider() {
        return Utils.createItem(Material.ARROW, LanguageLoader.getTranslationMap().get("GUI.Items.BountyPlayerReturn"), new ArrayList<>());

    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // The overview is built anew on each click, so it reflects bounties as they are at that
        // moment rather than when this item was created.
        BountyGUI.createBountyGUI(player);
    }
}
