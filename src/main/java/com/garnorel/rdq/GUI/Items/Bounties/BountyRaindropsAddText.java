/*
 * Confirms a custom-currency contribution typed into the anvil from BountyRaindropsAdd. After
 * checking that the bounty exists, it parses the rename text, compares it with the clicker's
 * raindrop total from the settings player map, subtracts it through Utils and credits the bounty
 * under the player's name, then reopens the bounty page. Invalid or unaffordable input only
 * produces a red translated message.
 */
package com.garnorel.rdq.GUI.Items.Bounties;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.GUI.BountyPlayerGUI;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.window.AnvilWindow;
import xyz.xenondevs.invui.window.Window;

public class BountyRaindropsAddText extends AbstractItem {
    private final String uuid;

    public BountyRaindropsAddText(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        return Utils.createItem(Material.ARROW, LanguageLoader.getTranslationMap().get("GUI.Items.BountyAddText"), new ArrayList<>());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {

        if(Utils.getBounty(uuid) == null){
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountyNotFound"));
            return;
        }

        // Only the window viewed by the clicker is used, since the same item instance may appear
        // in other players' windows.
        for(Window w : this.getWindows()) {
            if(w.getViewerUUID().equals(player.getUniqueId())){
                if(w instanceof AnvilWindow anvil) {
                    if(anvil.getRenameText() == null){return;}
                    try {
                        double amount = Double.parseDouble(anvil.getRenameText());
                        // The player record is looked up only after the text parses; input such as
                        // "abc" jumps straight to InvalidNumber without touching it.
                        RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
                        if(amount <= 0){
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                        }else if(rPlayer.getRaindrops() >= amount){
                            // Subtraction comes before crediting the bounty, in the same order as
                            // the money flow.
                            Utils.subtractRaindrops(player.getUniqueId(), amount);
                            Utils.getBounty(uuid).addRaindropsBounty(player.getName(), amount);
                        }else {
                            // The currency name is appended directly after the Required message,
                            // with no separator added here.
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") +
                                    RDQ.getInstance().getSettings().getCustomMoneyName());
                        }
                    }catch (NumberFormatException e){
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                    }
                    anvil.close();
                }
                BountyPlayerGUI.createBountyPlayerGUI(player, Utils.getBounty(uuid));
            }
        }
    }
}
