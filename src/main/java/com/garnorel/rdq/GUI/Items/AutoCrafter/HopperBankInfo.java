/*
 * Shows how much money an auto-crafter's bank holds, as a display-only menu item. The item is
 * built from the auto-crafter record found under the stored UUID, and from the Vault and
 * custom-money settings. When no currency applies, or both mechanization use costs are zero or
 * below, it renders as a plain black glass pane instead. Clicks are ignored.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Passives.Mechanization;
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
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class HopperBankInfo extends AbstractItem {
    /**
     * Key into the settings' auto-crafter map, whose entry supplies the bank balances shown in the
     * lore.
     */
    private final UUID uuid;

    public HopperBankInfo(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        // With neither Vault nor custom money there is no balance to show, so the slot becomes a
        // filler pane.
        if (!Depends.isVault() && !RDQ.getInstance().getSettings().isCustomMoney()) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE);
        }
        // The "mechanization" passive entry is cast directly to Mechanization, so that map entry
        // must hold that type.
        Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
        if (mechanization.getUseVaultCost() <= 0 && mechanization.getUseRaindropsCost() <= 0) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE);
        }
        List<String> lore = new ArrayList<>();
        // Three cases: both currencies, Vault only, or custom only. The last branch is reached
        // only with custom money on and Vault absent, because the earlier check already returned
        // when both were off.
        if (RDQ.getInstance().getSettings().isCustomMoney() && Depends.isVault()) {
            double custom = RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankCustom();
            String money = RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + custom;
            // The symbol is prefixed to the raw double, e.g. symbol "$" and a balance of 12.5 give
            // "$12.5".
            String vault = RDQ.getInstance().getSettings().getEconomySymbol() + RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankVault();
            lore.add(money);
            lore.add(vault);
        } else if (!RDQ.getInstance().getSettings().isCustomMoney() && Depends.isVault()) {
            String vault = RDQ.getInstance().getSettings().getEconomySymbol() + RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankVault();
            lore.add(vault);
        } else {
            // Only this branch passes the custom money name through Utils.translateText; the
            // two-currency branch uses the name as stored.
            String money = Utils.translateText(RDQ.getInstance().getSettings().getCustomMoneyName()) + ": " + RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankCustom();
            lore.add(money);
        }

        return Utils.createItem(Material.NETHER_STAR, LanguageLoader.getTranslationMap().get("GUI.Items.HopperBankInfo"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // Display only
    }
}
