/*
 * Draws and handles a button that sets whether a crafter trusts its owner's town. It shows a blank
 * black pane when Towny is absent or the owner is offline. It shows a no-town marker when the
 * claim interface reports an empty town name, and otherwise shows trust and untrust hints. A click
 * writes the crafter's trustTown flag directly and reports the change to the clicking player.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

@Deprecated
public class HopperTrustTown extends AbstractItem
{
    private final UUID uuid;

    public HopperTrustTown(UUID uuid)
    {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider()
    {
        // Without Towny there is nothing to trust, so the slot is filled with an unnamed pane and
        // the attempt is logged at the finest level.
        if (!Depends.isTowny())
        {
            RDQ.getInstance().sendLoggerFinest("Towny not found!");
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        // The crafter stores its owner as a UUID string. UUID.fromString throws
        // IllegalArgumentException if that string is malformed, and Bukkit.getPlayer returns null
        // for an offline owner.
        if (Bukkit.getPlayer(UUID.fromString(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getPlayer())) == null)
        {
            RDQ.getInstance().sendLoggerFinest("Owner not found!");
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        List<String> lore = new ArrayList<>();

        // This repeats the owner lookup above, which has already returned for an offline owner, so
        // requireNonNull normally passes. If the claim interface is null, this check is skipped
        // and the trust hints are shown.
        if(RDQ.getInstance().getSettings().getClaimInterface() != null && RDQ.getInstance().getSettings().getClaimInterface().getTownName(Objects.requireNonNull(Bukkit.getPlayer(UUID.fromString(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getPlayer())))).equalsIgnoreCase(""))
        {
            // The lore list is still empty here, so the no-town item carries no hint lines.
            return Utils.createItem(Material.GOLD_INGOT, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NoTown"), lore);
        }

        lore.add("<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.TrustTown"));
        lore.add("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.UnTrustTown"));
        return Utils.createItem(Material.DEEPSLATE_GOLD_ORE, LanguageLoader.getTranslationMap().get("PluginMessages.TTown"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event)
    {
        // Left and right clicks map to trust and untrust. Any other click type, such as a middle
        // click, leaves the flag as it was but still redraws.
        if(clickType.isLeftClick())
        {
            RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setTrustTown(true);
            Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.TownTrusted"));
        }
        else if(clickType.isRightClick())
        {
            RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setTrustTown(false);
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.TownUnTrusted"));
        }
        notifyWindows();
    }
}
