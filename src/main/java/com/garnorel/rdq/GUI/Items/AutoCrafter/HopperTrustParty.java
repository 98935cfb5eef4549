/*
 * Shows a TNT button that opens the trusted-players menu for one auto-crafter. Both drawing and
 * clicking read the isTrustOfflinePlayers setting. That setting adds a lore hint and decides the
 * mode flag passed to TrustedGUI.createTrustedGUI.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.GUI.TrustedGUI;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class HopperTrustParty extends AbstractItem
{
    private final UUID uuid;

    public HopperTrustParty(UUID uuid)
    {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider()
    {
        List<String> lore = new ArrayList<>();
        // When offline trust is off, the lore list stays empty and the item shows only its name.
        if(RDQ.getInstance().getSettings().isTrustOfflinePlayers())
        {
            lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.TrustOfflinePlayers"));
        }
        return Utils.createItem(Material.TNT, LanguageLoader.getTranslationMap().get("PluginMessages.TParty"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event)
    {
        // With offline trust on, a shift-click passes false and any other click passes true. With
        // it off, the flag is always true, so the false mode can only be reached by a shift-click.
        if(RDQ.getInstance().getSettings().isTrustOfflinePlayers())
        {
            TrustedGUI.createTrustedGUI(player, RDQ.getInstance().getSettings().getAutoCrafters().get(uuid), !event.isShiftClick());
        }
        else
        {
            TrustedGUI.createTrustedGUI(player, RDQ.getInstance().getSettings().getAutoCrafters().get(uuid), true);
        }
        // Redraws this button in any window still showing it, so a changed offline-trust setting
        // is picked up.
        notifyWindows();
    }
}
