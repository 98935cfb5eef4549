/*
 * The confirm button of an anvil text-entry window for an auto-crafter. On click it finds the
 * clicking player's anvil window and reads its rename text. Depending on the flags, it either
 * saves that text as the crafter's custom name and reopens the menu, or reopens the auto-craft
 * menu with the text passed in one of two string arguments. In every case the crafter's Location
 * is rebuilt from the record's stored world UUID and x, y, z. The record's owner is compared with
 * the clicker to decide owner controls.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Core.RAutoCraftInventory;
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

public class HopperTextMenuSet extends AbstractItem {
    /**
     * Key of the crafter record in the settings' auto-crafters map; each lookup below uses it.
     */
    private final UUID uuid;
    /**
     * Click type passed through unchanged to the reopened menu on the non-rename paths.
     */
    private final ClickType originClickType;
    /**
     * Chooses which string argument receives the entered text; ignored when name is true.
     */
    private final boolean action;
    /**
     * Rename mode; it takes priority over action.
     */
    private final boolean name;

    public HopperTextMenuSet(UUID uuid, ClickType originClickType, boolean action, boolean name) {
        this.uuid = uuid;
        this.originClickType = originClickType;
        this.action = action;
        this.name = name;
    }

    @Override
    public ItemProvider getItemProvider() {
        return new ItemBuilder(Material.WRITTEN_BOOK).setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.ConfirmItem")).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // Only a window viewed by the clicking player is used, and only if it is an AnvilWindow,
        // since that is where the rename text is read.
        for (Window w : getWindows()) {
            if (w.getViewerUUID().equals(player.getUniqueId())) {
                if (w instanceof AnvilWindow anvil) {
                    // The text becomes the custom name, and the menu reopens with both strings
                    // empty, false and a null click type. The return skips notifyWindows.
                    if (name) {
                        RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setCustomName(anvil.getRenameText());
                        RDQ.getInstance().getSettings().getGuiManager().getAutoCraftHopperGUI().createAutoCraftGUI(player, RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getPlayer().equalsIgnoreCase(player.getUniqueId().toString()), new Location(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getWorld())), RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getX(), RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getY(), RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getZ()), "", "", false, null);
                        return;
                    }
                    if (action) {
                        // With action set, the text goes into the first string argument with true;
                        // otherwise it goes into the second with false. Both pass the original
                        // click type.
                        RDQ.getInstance().getSettings().getGuiManager().getAutoCraftHopperGUI().createAutoCraftGUI(player, RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getPlayer().equalsIgnoreCase(player.getUniqueId().toString()), new Location(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getWorld())), RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getX(), RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getY(), RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getZ()), anvil.getRenameText(), "", true, originClickType);
                    } else {
                        RDQ.getInstance().getSettings().getGuiManager().getAutoCraftHopperGUI().createAutoCraftGUI(player, RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getPlayer().equalsIgnoreCase(player.getUniqueId().toString()), new Location(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getWorld())), RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getX(), RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getY(), RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getZ()), "", anvil.getRenameText(), false, originClickType);
                    }
                }
            }
        }
        // Runs after the loop on the non-rename paths, including when no anvil window matched.
        notifyWindows();
    }
}
