/*
 * Main-menu entry showing a bell that, when clicked, sends the player a clickable chat link to the
 * web interface at the configured master proxy address. It does nothing unless a master address is
 * set. It then picks the message format by server type: tag-formatted text on Paper, a chat
 * component elsewhere.
 */
package com.garnorel.rdq.GUI.Items.Main;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class WebGUI extends AbstractItem {

    @Override public ItemProvider getItemProvider() {
        return Utils.createItem(Material.BELL, LanguageLoader.getTranslationMap().get("GUI.Web"), new ArrayList<>());
    }

    @Override public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Returns without any message when no master address is configured.
        if (RDQ.getInstance().getSettings().getMasterAddress() == null) return;

        if (Depends.isPaper()) {
            player.sendMessage(Utils.translateText("<gold>[RDQ] <blue><click:open_url:'" + RDQ.getInstance().getSettings().getMasterProxy() + "'>Open WEB GUI</click>"));
            // The same tagged string is also written to the plugin's finest-level log.
            RDQ.getInstance().sendLoggerFinest("<gold>[RDQ] <blue><click:open_url:'" + RDQ.getInstance().getSettings().getMasterProxy() + "'>Open WEB GUI</click>");
        } else {
            // On non-Paper servers, the component's OPEN_URL click event carries the proxy address
            // as the link.
            player.spigot().sendMessage(new ComponentBuilder("Open WEB GUI").event(new ClickEvent(ClickEvent.Action.OPEN_URL, RDQ.getInstance().getSettings().getMasterProxy())).create());
        }
    }

}
