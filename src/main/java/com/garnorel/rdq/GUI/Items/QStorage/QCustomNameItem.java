/*
 * Button for renaming a storage, which always renders as a knowledge book without lore. Clicking
 * it closes each window of the clicking player that shows this item. It then opens a one-row anvil
 * whose D slot holds a QTextMenuSet for the storage uuid, with a null click type and the flags
 * false and true, and finally asks the item's windows to redraw.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.UUID;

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
import xyz.xenondevs.invui.window.Window;

public class QCustomNameItem extends AbstractItem {
    /**
     * The storage identifier, used only to build the QTextMenuSet.
     */
    private final UUID uuid;

    public QCustomNameItem(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        return Utils.createItem(Material.KNOWLEDGE_BOOK,
                LanguageLoader.getTranslationMap().get("GUI.Items.HopperCustomNameItem"),
                new ArrayList<>()
                );
    }

    @Override
    public void handleClick(@NotNull ClickType clickType,
                            @NotNull Player player,
                            @NotNull InventoryClickEvent inventoryClickEvent) {
        // Only windows whose viewer is the clicking player are closed, so other viewers keep
        // theirs; each is marked closeable before close is called.
        this.getWindows().iterator().forEachRemaining(window -> {
            if (window.getViewerUUID().equals(player.getUniqueId())) {
                window.setCloseable(true);
                window.close();
            }
        });
        Window window = AnvilWindow.single()
                .setViewer(player)
                .setGui(Gui.normal()
                        .setStructure(3, 1, "X D #")
                        .addIngredient('D', new QTextMenuSet(uuid, null, false, true))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
                )
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Items.HopperCustomNameItem"))
                .build();
        window.open();
        // notifyWindows makes every window still showing this item redraw it.
        notifyWindows();
    }
}
