/*
 * Lets a player withdraw money from an auto-crafter's banks through an anvil text prompt. Clicking
 * the button closes the player's current window and opens an anvil whose middle slot receives the
 * click type. The constructor performs a withdrawal when it is given an amount, a click type and a
 * false cancelled flag. A right click moves custom money into raindrops, and a left click moves
 * Vault money into the player's economy balance. Each successful withdrawal also queues an
 * asynchronous statistics update on a shared chain named after the crafter's UUID.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.AnvilWindow;

public class HopperWithdrawItem extends AbstractItem
{
    private final UUID uuid;

    public HopperWithdrawItem(Player player, UUID uuid, String total, boolean cancelled, ClickType clickType)
    {
        this.uuid = uuid;
        // A null total builds a plain button with no side effect. A blank total, a true cancelled
        // flag or a null click type does the same through the check below.
        if(total == null){return;}
        if(!cancelled && !total.isEmpty() && !total.isBlank() && clickType != null)
        {
            double i;
            try
            {
                // Double.parseDouble accepts forms such as "NaN", "Infinity" and "1e3", which is
                // why the range checks follow the parse.
                i = Double.parseDouble(total); // Get the amount of money to transfer
            }
            catch (NumberFormatException e)
            {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                return;
            }
            // A right click with custom money off, or a left click without Vault, moves no money
            // and sends no message.
            if(clickType.isRightClick())
            {
                if(RDQ.getInstance().getSettings().isCustomMoney())
                {
                    // The amount must lie between 0 and the current balance inclusive. With a
                    // balance of 100, "40" leaves 60 in the bank and credits 40 raindrops, while
                    // "150", "-5", "NaN" or "Infinity" are refused.
                    if(Double.isNaN(i) || i < 0 || i > RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankCustom())
                    {
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawFailed"));
                        return;
                    }
                    RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setBankCustom(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankCustom() - i);
                    Utils.addRaindrops(player.getUniqueId(), i);
                    // The statistics write runs asynchronously on a shared chain named after the
                    // crafter's UUID, adding the withdrawn amount to the player's counter.
                    PluginManager.newSharedChain(uuid.toString())
                                    .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                            RStat.AUTOCRAFTERS_BANK_RDQ_WITHDRAWN.name(),
                                            RStat.AUTOCRAFTERS_BANK_RDQ_WITHDRAWN.getType(),
                                            RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(),
                                            i))
                                    .execute();
                }
            }
            else if(clickType.isLeftClick())
            {
                if(Depends.isVault()){
                    // The same range rule as the custom bank applies, checked here against the
                    // Vault balance.
                    if(Double.isNaN(i) || i < 0 || i > RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankVault())
                    {
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawFailed"));
                        return;
                    }
                    RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setBankVault(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankVault() - i);
                    RDQ.getInstance().getSettings().getEconomy().depositPlayer(player, i);
                    // After the deposit, the player is shown their new economy balance together
                    // with the withdrawn amount.
                    Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), i, true);
                    PluginManager.newSharedChain(uuid.toString())
                                    .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                            RStat.AUTOCRAFTERS_BANK_VAULT_WITHDRAWN.name(),
                                            RStat.AUTOCRAFTERS_BANK_VAULT_WITHDRAWN.getType(),
                                            RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(),
                                            i))
                                    .execute();
                }
            }
        }
    }

    @Override
    public ItemProvider getItemProvider()
    {
        Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
        // A blank pane replaces the button when neither currency is available, or when both
        // mechanization per-use costs are zero.
        if (!RDQ.getInstance().getSettings().isCustomMoney() && !Depends.isVault())
        {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        else if(mechanization.getUseRaindropsCost() == 0 && mechanization.getUseVaultCost() == 0)
        {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        List<String> lore = new ArrayList<>();
        // Each lore line advertises one click, matching the branches in the constructor: left for
        // Vault, right for custom money.
        if(Depends.isVault()){
            lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.LeftWithdraw")+" "+RDQ.getInstance().getSettings().getEconomySymbol());
        }
        if(RDQ.getInstance().getSettings().isCustomMoney())
        {
            lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.RightWithdraw")+" "+RDQ.getInstance().getSettings().getCustomMoneyName());
        }
        return Utils.createItem(Material.WITHER_ROSE, LanguageLoader.getTranslationMap().get("GUI.Items.HopperWithdrawItem"), lore);
    }


    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event)
    {
        //Close current windows
        getWindows().iterator().forEachRemaining(window ->{
            // Only windows viewed by the clicking player are closed. Each is made closeable first
            // so that close() takes effect.
            if(window.getViewerUUID().equals(player.getUniqueId()))
            {
                window.setCloseable(true);
                window.close();
            }
        });

        //Open the anvil gui
        AnvilWindow window1 = AnvilWindow.single()
                .setViewer(player) // show window to player
                .setGui(Gui.normal() // the inventory belonging to the window
                        .setStructure(3, 1,
                                "X D #"
                        )
                        .addIngredient('D', new HopperTextMenuSet(uuid, clickType, false, false))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BARRIER).setDisplayName("")))
                )
                .setTitle(LanguageLoader.getTranslationMap().get("PluginMessages.Withdraw"))
                .build();

        // The anvil's 3×1 row holds a nameless barrier in the first slot and the text handler,
        // given this click type, in the second. '#' has no ingredient and stays empty.
        window1.open();
        notifyWindows();
    }
}
