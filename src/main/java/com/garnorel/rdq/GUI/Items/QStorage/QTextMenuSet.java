/*
 * Confirm button placed in an anvil text-entry window for a storage entry. On click it reads the
 * text typed into the anvil and reopens the storage GUI at the entry's saved location. The two
 * constructor flags choose how the text is passed: as the entry's new custom name, as the first
 * text argument with true, or as the second text argument with false. The location is rebuilt from
 * the entry's stored world UUID and coordinates each time.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.GUI.QStorageGUI;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.window.AnvilWindow;
import xyz.xenondevs.invui.window.Window;

public class QTextMenuSet extends AbstractItem {

    private final UUID uuid;
    /**
     * Click type that opened the text prompt. It is handed back to the reopened GUI, except in
     * name mode, which passes null.
     */
    private final ClickType originClickType;
    private final boolean action;
    /**
     * Name mode takes precedence over action: when both flags are true, only the rename runs.
     */
    private final boolean name;

    public QTextMenuSet(UUID uuid, ClickType originClickType, boolean action, boolean customName) {
        this.uuid = uuid;
        this.originClickType = originClickType;
        this.action = action;
        this.name = customName;
    }

    @Override
    public ItemProvider getItemProvider() {
        return new ItemBuilder(Material.DIAMOND).setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.ConfirmItem")).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // Only an anvil window viewed by the clicking player is used; other windows holding this
        // item are skipped.
        for (final Window w : getWindows()) {
            if (w.getViewerUUID().equals(player.getUniqueId()) && w instanceof AnvilWindow anvil) {
                if (name) {
                    RDQ.getInstance().getSettings().getQStorage().get(uuid).setCustomName(anvil.getRenameText());
                    // After renaming, the GUI reopens with both texts empty, false and no click
                    // type, and the return skips the branches below.
                    QStorageGUI.createQStorageGUI(player, new Location(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getWorld())), RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getX(), RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getY(), RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getZ()), "","", false, null);
                    return;
                } if (action) {
                    QStorageGUI.createQStorageGUI(player, new Location(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getWorld())), RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getX(), RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getY(), RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getZ()), anvil.getRenameText(),"", true, originClickType);
                } else {
                    // Otherwise the typed text goes in the second text argument, with false, which the
                    // withdraw button reads as its own input.
                    QStorageGUI.createQStorageGUI(player, new Location(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getWorld())), RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getX(), RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getY(), RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getZ()), "",anvil.getRenameText(), false, originClickType);
                }
            }
        }
    }
}
