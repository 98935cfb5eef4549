/*
 * Renders an on/off button for one auto-crafter and flips its running state when clicked. Each
 * time the button is drawn, it reads the crafter's isToggle flag. A click first checks that the
 * crafter's two banks can cover the mechanization passive's per-use costs. Only then does it call
 * Utils.toggle and ask every open window to redraw the button.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class HopperToggleItem extends AbstractItem
{
    /**
     * Key of this crafter in the settings' auto-crafter map; every lookup in this class goes
     * through it.
     */
    private final UUID uuid;

    public HopperToggleItem(UUID uuid)
    {
        this.uuid = uuid;
    }


    @Override
    public ItemProvider getItemProvider()
    {
        // When the crafter is on, the button offers the "off" action, and a hidden Lure enchant
        // makes the bone glow.
        if(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).isToggle())
        {
            return new ItemBuilder(Material.BONE)
                    .setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.OffWord"))
                    .addLoreLines(LanguageLoader.getTranslationMap().get("PluginMessages.Running"))
                    .addEnchantment(Enchantment.LURE, 1, true)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        else
        {
            return new ItemBuilder(Material.BONE)
                    .setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.OnWord"))
                    .addLoreLines(LanguageLoader.getTranslationMap().get("PluginMessages.NotRunning"))
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event)
    {
        Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
        // The custom-money bank is checked before the Vault bank. With a raindrops cost of 5 and a
        // custom balance of 3, the custom-money message is sent and the Vault check is never
        // reached.
        if(mechanization.getUseRaindropsCost() > RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankCustom())
        {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") + " <reset>" + RDQ.getInstance().getSettings().getCustomMoneyName() + "<red>!");
            return;
        }
        else if(mechanization.getUseVaultCost() > RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankVault())
        {
            // This message does not include a currency name, unlike the custom-money message
            // above.
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") + " funds!");
            return;
        }
        // The toggle runs only after both bank checks pass, so a refused click leaves the
        // crafter's state unchanged.
        Utils.toggle(player, uuid);
        // Redraws the button so its name and lore flip to match the new state.
        notifyWindows();
    }
}
