/*
 * Counterpart of the money button for the plugin's custom currency: clicking opens an anvil whose
 * confirm item, BountyRaindropsAddText, reads the typed amount and adds it to the bounty with this
 * uuid.
 */
package com.garnorel.rdq.GUI.Items.Bounties;

import com.garnorel.rdq.RDQ;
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

public class BountyRaindropsAdd extends AbstractItem {
    private final String uuid;

    public BountyRaindropsAdd(String uuid) {
        super();
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        // The label is the translated text, a space and the configured currency name, read from
        // settings on each call.
        return Utils.createItem(Material.DIAMOND, LanguageLoader.getTranslationMap().get("GUI.Items.BountyRaindropsAdd") + " " +
                RDQ.getInstance().getSettings().getCustomMoneyName(), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        AnvilWindow window = AnvilWindow.single()
                .setViewer(player)
                .setGui(Gui.normal()
                        .setStructure(3, 1, "X D #")
                        .addIngredient('D', new BountyRaindropsAddText(uuid))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
                )
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Items.BountyRaindropsAdd") + " " +
                        RDQ.getInstance().getSettings().getCustomMoneyName())
                .build();
        window.open();
    }
}
