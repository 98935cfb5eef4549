/*
 * Confirms a money contribution typed into the anvil opened by BountyEconomyAdd: it checks that
 * the bounty still exists, parses the rename text, withdraws the amount from the clicker's economy
 * balance and records it on the bounty, then reopens the bounty's player view. Validation failures
 * send a red translated message and change no balances.
 */
package com.garnorel.rdq.GUI.Items.Bounties;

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

public class BountyEconomyAddText extends AbstractItem {
    private final String uuid;

    public BountyEconomyAddText(String uuid) {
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

        // An item can be shown in several windows, and only the one viewed by the clicker supplies
        // the rename text.
        for(Window w : this.getWindows()) {
            if(w.getViewerUUID().equals(player.getUniqueId())){

                if(w instanceof AnvilWindow anvil) {
                    // With no rename text the handler returns before closing the anvil or
                    // reopening the bounty view.
                    if(anvil.getRenameText() == null){return;}
                    try {
                        double amount = Double.parseDouble(anvil.getRenameText());
                        // Zero and negative amounts are rejected; for example "-5" parses fine but
                        // still reports InvalidNumber.
                        if(amount <= 0){
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                        }else if(RDQ.getInstance().getSettings().getEconomy().getBalance(player) >= amount){
                           // Withdrawal happens before the bounty is credited; with a balance of
                           // 10 and input "12.5" neither step runs and MissingFunds is sent.
                           RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, amount);
                           Utils.getBounty(uuid).addEconomyBounty(player.getName(), amount);
                        }else {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingFunds"));
                        }
                    }catch (NumberFormatException e){
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                    }
                    anvil.close();
                }
                // Runs for the clicker's window whether or not the amount was accepted, so the
                // player returns to the bounty page either way.
                BountyPlayerGUI.createBountyPlayerGUI(player, Utils.getBounty(uuid));
            }
        }
    }
}
