/*
 * Shows a diamond button that, when clicked, opens an anvil window where the clicker types an
 * amount of economy money to add to the bounty identified by uuid. The typed text is read and
 * applied by the BountyEconomyAddText item placed in that window.
 */
package com.garnorel.rdq.GUI.Items.Bounties;

import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.AnvilWindow;

public class BountyEconomyAdd extends AbstractItem {
    /**
     * Bounty key passed on unchanged to the confirm item, which looks the bounty up only when the
     * amount is confirmed.
     */
    private final String uuid;

    public BountyEconomyAdd(String uuid) {
        this.uuid = uuid;
    }
    @Override
    public ItemProvider getItemProvider() {
        return Utils.createItem(Material.DIAMOND, LanguageLoader.getTranslationMap().get("GUI.Items.BountyEconomyAdd"), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        AnvilWindow window = AnvilWindow.single()
                .setViewer(player)
                .setGui(Gui.normal()
                        .setStructure(3, 1, "X D #")
                        .addIngredient('D', new BountyEconomyAddText(uuid))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
                )
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Items.BountyEconomyAdd"))
                .build();
        window.open();
    }
}
