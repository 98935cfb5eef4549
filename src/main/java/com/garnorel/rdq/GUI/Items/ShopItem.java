/*
 * Shop button for one purchasable item, priced in the Vault economy and in the plugin's custom
 * currency. Prices are computed in the constructor and again after each purchase. When the item
 * compounds, the base price grows with how many of that item the player already owns, capped by
 * optional limits. A click checks both balances, withdraws, gives the item through
 * ItemCommands.giveRDQItem, recomputes the prices and refreshes open windows.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.Commands.ItemCommands;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.ShopItemInfo;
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

public class ShopItem
        extends AbstractItem {
    private final ShopItemInfo info;
    private final RPlayer rPlayer;
    /**
     * Current prices charged and shown; for non-compounding items they equal the configured base
     * prices.
     */
    private double compoundVault;
    private double compoundRaindrops;

    public ShopItem(@NotNull ShopItemInfo info, RPlayer rPlayer) {
        this.info = info;
        this.rPlayer = rPlayer;
        this.calculateCosts();
    }

    private void calculateCosts() {
        // Calculate costs if compounding
        if (this.info.compound()) {
            double vault = this.getShopCompoundCost(this.info.vault());
            double raindrops = this.getShopCompoundCost(this.info.raindrops());
            // A limit of -1 means no cap. Example: a base of 100 grown to 146.41 with a limit of
            // 120 is charged as 120.
            if (this.info.vaultLimit() != -1.0D && vault > this.info.vaultLimit()) {
                vault = this.info.vaultLimit();
            }
            if (this.info.raindropsLimit() != -1.0D && raindrops > this.info.raindropsLimit()) {
                raindrops = this.info.raindropsLimit();
            }
            this.compoundVault = vault;
            this.compoundRaindrops = raindrops;
        } else {
            this.compoundVault = this.info.vault();
            this.compoundRaindrops = this.info.raindrops();
        }
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> list = new ArrayList<>();
        if (this.info.compound()) {
            // Math.floor returns a double, so a whole price of 25 prints as 25.0, while 25.456
            // prints as 25.46.
            if (Math.floor(this.compoundVault) == this.compoundVault) {
                list.add("Economy: " + RDQ.getInstance().getSettings().getEconomySymbol() + Math.floor(this.compoundVault));
            } else {
                list.add("Economy: " + RDQ.getInstance().getSettings().getEconomySymbol() + String.format("%.2f", this.compoundVault));
            }
            if (Math.floor(this.compoundRaindrops) == this.compoundRaindrops) {
                list.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + Math.floor(this.compoundRaindrops));
            } else {
                list.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + String.format("%.2f", this.compoundRaindrops));
            }
            list.add("<italic><red>Compounding");
        } else {
            if (Math.floor(this.info.vault()) == this.info.vault()) {
                list.add("Economy: " + RDQ.getInstance().getSettings().getEconomySymbol() + Math.floor(this.info.vault()));
            } else {
                list.add("Economy: " + RDQ.getInstance().getSettings().getEconomySymbol() + String.format("%.2f", this.info.vault()));
            }
            if (Math.floor(this.info.raindrops()) == this.info.raindrops()) {
                list.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + Math.floor(this.info.raindrops()));
            } else {
                list.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + String.format("%.2f", this.info.raindrops()));
            }
        }
        // The material name is used as stored, without upper-casing, so it must match the Bukkit
        // constant exactly or valueOf throws.
        return Utils.createItem(Material.valueOf(this.info.material()), this.info.name(), list);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Check cost
        if (!this.checkCosts(player, this.compoundVault, this.compoundRaindrops)) {
            return;
        }
        // Order matters here. giveRDQItem bumps the owned-count statistic, and calculateCosts
        // reads that count to set the next price.
        this.removeCosts(player, this.compoundVault, this.compoundRaindrops);
        ItemCommands.giveRDQItem(player, this.info.id(), 1);
        Utils.sendMessage(player, "Purchased: " + this.info.name());
        // Calculate new costs
        this.calculateCosts();
        // Update windows
        notifyWindows();
    }
    /**
     * Vault is checked only when present and raindrops only when custom money is enabled; a
     * currency that is switched off never blocks a purchase.
     */
    private boolean checkCosts(Player player, double vault, double raindrops) {
        if (Depends.isVault()) {
            if (RDQ.getInstance().getSettings().getEconomy().getBalance(player) < vault) {
                Utils.sendMessage(player, "<red>Not enough " + RDQ.getInstance().getSettings().getEconomySymbol());
                return false;
            }
        }
        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            if (this.rPlayer.getRaindrops() < raindrops) {
                Utils.sendMessage(player, "<red>Not enough " + RDQ.getInstance().getSettings().getCustomMoneyName());
                return false;
            }
        }
        return true;
    }

    private void removeCosts(Player player, double vault, double raindrops) {
        if (Depends.isVault()) {
            // The notification receives the balance after withdrawal and the amount withdrawn.
            RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, vault);
            Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), vault, false);
        }
        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            Utils.subtractRaindrops(player.getUniqueId(), raindrops);
        }
    }

    private double getShopCompoundCost(double cost) {
        double currentPrice;
        // Ids are matched lower-cased; any id other than these three returns the base cost, even
        // when compounding is on.
        switch (this.info.id().toLowerCase()) {
            case "collector" -> {
                // The stat value read here is the owned count. Growth is (1 + amount/100) raised
                // to the count squared: with amount 10 and 2 owned, 100 becomes 100 × 1.1^4 ≈
                // 146.41. With none owned the base cost is returned.
                currentPrice = RStatisticsController.getPlayerStatValue(UUID.fromString(this.rPlayer.getUuid()), RStat.COLLECTORS_OWNED.name());
                if (currentPrice > 0.0D) {
                    return cost * Math.pow(1.0D + this.info.amount() / 100.0D, currentPrice * currentPrice);
                }
                return cost;
            }
            case "autocrafthopper" -> {
                currentPrice = RStatisticsController.getPlayerStatValue(UUID.fromString(this.rPlayer.getUuid()), RStat.AUTOCRAFTERS_OWNED.name());
                if (currentPrice > 0.0D) {
                    return cost * Math.pow(1.0D + this.info.amount() / 100.0D, currentPrice * currentPrice);
                }
                return cost;
            }
            case "melonwand" -> {
                currentPrice = RStatisticsController.getPlayerStatValue(UUID.fromString(this.rPlayer.getUuid()), RStat.MELON_WANDS_OWNED.name());
                if (currentPrice > 0.0D) {
                    return cost * Math.pow(1.0D + this.info.amount() / 100.0D, currentPrice * currentPrice);
                }
                return cost;
            }
        }
        return cost;
    }
}
