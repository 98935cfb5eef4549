/*
 * A deprecated button that sets whether a collector trusts its owner's town. getItemProvider
 * returns a black pane when the town integration is absent or the owner is offline. It returns a
 * copper ingot when the claim interface reports no town for the owner, and otherwise the trust
 * item. handleClick sets the collector's trustTown flag from the click side, sends a message, and
 * redraws.
 */
package com.garnorel.rdq.GUI.Items.Collector;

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
public class CollectorTrustTown extends AbstractItem {
    private final UUID uuid;

    public CollectorTrustTown(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        // The pane is inert filler shown when the town feature cannot be used.
        if (!Depends.isTowny()) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        // The owner is stored as a UUID string; UUID.fromString throws if it is malformed.
        // Bukkit.getPlayer returns null for offline players, so this check keeps the
        // requireNonNull below from failing in the usual case.
        if (Bukkit.getPlayer(UUID.fromString(RDQ.getInstance().getSettings().getCollectors().get(uuid).getPlayer())) == null) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        // A null claim interface skips this branch and falls through to the trust item. A blank
        // town name is taken to mean the owner belongs to no town.
        if (RDQ.getInstance().getSettings().getClaimInterface() != null && RDQ.getInstance().getSettings().getClaimInterface().getTownName(Objects.requireNonNull(Bukkit.getPlayer(UUID.fromString(RDQ.getInstance().getSettings().getCollectors().get(uuid).getPlayer())))).equalsIgnoreCase("")) {
            //Item is copper ingot
            return Utils.createItem(Material.COPPER_INGOT, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NoTown"), new ArrayList<>());
        }
        // Two lore lines match handleClick: left click trusts, right click untrusts.
        List<String> lore = new ArrayList<>();
        lore.add("<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.TrustTown"));
        lore.add("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.UnTrustTown"));
        return Utils.createItem(Material.DEEPSLATE_COPPER_ORE, LanguageLoader.getTranslationMap().get("PluginMessages.TTown"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // Shift-left counts as left. Clicks that are neither left nor right, such as middle click,
        // change nothing but still trigger a redraw.
        if (clickType.isLeftClick()) {
            RDQ.getInstance().getSettings().getCollectors().get(uuid).setTrustTown(true);
            Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.TownTrusted"));
        } else if (clickType.isRightClick()) {
            RDQ.getInstance().getSettings().getCollectors().get(uuid).setTrustTown(false);
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.TownUnTrusted"));

        }
        notifyWindows();
    }
}
