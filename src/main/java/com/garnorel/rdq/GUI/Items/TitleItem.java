/*
 * Lists one title a player owns, showing its prefix, suffix and when it was obtained. A left click
 * applies the title's prefix through TitlesHandler and a right click applies its suffix, both
 * tagged with the title's source. Players without a loaded record in the settings get no effect.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.Handlers.TitlesHandler;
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

public class TitleItem extends AbstractItem {
    private final String name;
    private final String material;
    private final String prefix;
    private final String suffix;
    private final String source;
    /**
     * Time the title was obtained, formatted for the lore by Utils.date.
     */
    private final Long date;

    public TitleItem(String name, String material, String prefix, String suffix, String source, Long date) {
        this.name = name;
        this.material = material;
        this.prefix = prefix;
        this.suffix = suffix;
        this.source = source;
        this.date = date;
    }

    @Override
    public ItemProvider getItemProvider() {
        // Lore lines use tag markup such as <red> and <reset>, which Utils.createItem is given
        // as-is.
        List<String> lore = new ArrayList<>();
        lore.add("<red>Prefix: <reset>" + prefix);
        lore.add("<blue>Suffix: <reset>" + suffix);
        lore.add("<green>Obtained: <reset><italic>" + Utils.date(date) + "<reset>");
        lore.add("<underlined><italic><gold>Left click apply prefix<reset>");
        lore.add("<underlined><italic><gold>Right click apply suffix<reset>");
        // The material name is upper-cased before lookup, so "diamond" resolves to DIAMOND. A name
        // that is not a Material constant makes valueOf throw IllegalArgumentException.
        return Utils.createItem(org.bukkit.Material.valueOf(material.toUpperCase()), name, lore);
    }


    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) return;
        // The two checks are independent, so a click type that is neither left nor right changes
        // nothing.
        if (clickType.isLeftClick()) {
            TitlesHandler.setPrefix(player, prefix, source, true, true, true);
        }
        if (clickType.isRightClick()) {
            TitlesHandler.setSuffix(player, suffix, source, true, true, true);
        }
    }
}
