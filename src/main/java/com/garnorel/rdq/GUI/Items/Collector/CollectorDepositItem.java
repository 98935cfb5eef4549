/*
 * Moves money from a player into a collector's bank, and renders the button that starts that flow.
 * A click opens an anvil window whose confirm button is in deposit mode and carries the click
 * type. The constructor itself performs a deposit when given action true, non-blank amount text
 * and a click type. A right click moves custom money (raindrops) and a left click moves Vault
 * money. Each successful deposit credits the collector bank, debits the player and queues a
 * statistic increment on a shared chain named after the collector's UUID. Rendering shows a gold
 * block whose lore tells which mouse button deposits which currency, or a blank pane.
 */
package com.garnorel.rdq.GUI.Items.Collector;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.ItemInfo;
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
import xyz.xenondevs.invui.window.Window;

public class CollectorDepositItem extends AbstractItem {
    private final UUID uuid;
    /**
     * Construction has side effects. The player must be in the settings' players map. For a
     * deposit to go through, the UUID must be in the collectors map.
     */
    public CollectorDepositItem(@NotNull Player player, UUID uuid, String text, boolean action, ClickType clickType){
        this.uuid = uuid;

        RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
        // An unknown player stops here before any money moves, with a message to the player and a
        // logged warning.
        if (rPlayer == null) {
            Utils.sendMessage(player, "<red>RPlayer not found!");
            RDQ.getInstance().sendLoggerWarning("RPlayer not found for " + Utils.getName(player) + " | " + player.getUniqueId());
            return;
        }
        // Blank text such as "   " or a missing click type skips the deposit without any message.
        if (action && !text.isEmpty() && !text.isBlank()&& clickType != null) {
           double value;
           try {
               // Accepts any Java double literal, so "10" becomes 10.0 and "Infinity" also parses.
               // Infinity is then refused by the funds check, since it exceeds any balance.
               value = Double.parseDouble(text);
           } catch (NumberFormatException e) {
               Utils.sendMessage(player, "<red>Not a number value!");
               return;
           }
           // Negative or NaN amounts would drain the bank into the player's balance
           if (!(value >= 0)) {
               // Reached for inputs like "-5" or "NaN". The test is a negated >= because every
               // comparison with NaN is false, so a plain value < 0 check would let NaN through.
               Utils.sendMessage(player, "<red>Invalid amount!");
               return;
           }
           // Right click spends raindrops. For example, with 50 raindrops a request of 60 is
           // refused and nothing changes, while 50 is accepted.
           if (clickType.isRightClick()){
               if (value > rPlayer.getRaindrops()) {
                   Utils.sendMessage(player,"<red>You do not have the funds!");
               } else {
                   // The bank is credited before the player's raindrops are subtracted, both
                   // synchronously, and the statistic follows asynchronously.
                   RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankCustom(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom() + value);
                   Utils.subtractRaindrops(player.getUniqueId(), value);
                   // The statistic adds the deposited amount under the collector item's material,
                   // off the calling thread, on a chain keyed by the collector's UUID string.
                   PluginManager.newSharedChain(uuid.toString())
                           .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                   RStat.COLLECTORS_BANK_RDQ_DEPOSITED.name(), RStat.COLLECTORS_BANK_RDQ_DEPOSITED.getType(),
                                   ((ItemInfo) RDQ.getInstance().getSettings().getItemInfoMap().get("collector")).material(), value));
               }
           } else if (clickType.isLeftClick()){
               // A left click when Vault is absent does nothing and sends no message.
               if (Depends.isVault()){
                   if (value > RDQ.getInstance().getSettings().getEconomy().getBalance(player)) {
                       Utils.sendMessage(player,"<red>You do not have that much!");
                   } else {
                       // The credit, the withdrawal and then the notification run in that order,
                       // so the notification receives the balance after the withdrawal plus the
                       // deposited amount.
                       RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankVault(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault() + value);
                       RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, value);
                       Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), value, false);
                       PluginManager.newSharedChain(uuid.toString())
                               .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                       RStat.COLLECTORS_BANK_VAULT_DEPOSITED.name(), RStat.COLLECTORS_BANK_VAULT_DEPOSITED.getType(),
                                       ((ItemInfo) RDQ.getInstance().getSettings().getItemInfoMap().get("collector")).material(), value));
                   }
               }
           }
        }

    }

    @Override
    public ItemProvider getItemProvider() {
        Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
        // No active economy means nothing can be deposited, so a blank pane is shown.
        if (!RDQ.getInstance().getSettings().isCustomMoney() && !Depends.isVault()) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        // Same zero-collection-cost rule as the bank info item, so both hide together.
        if (collector.getVaultCollectionCost() == 0 && collector.getRaindropCollectionCost() == 0){
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        List<String> lore = new ArrayList<>();
        // Vault's line comes first, then custom money's, matching the left and right click
        // branches in the constructor.
        if (Depends.isVault()) {
            lore.add("<red>Left click to deposit " + RDQ.getInstance().getSettings().getEconomySymbol());
        }

        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            lore.add("<blue>Right click to deposit " + RDQ.getInstance().getSettings().getCustomMoneyName());
        }

        return Utils.createItem(Material.GOLD_BLOCK, "Deposit Money", lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // The click type is handed to the confirm button (action true, name false) so the confirm
        // step knows which currency was chosen.
        Window singeAnvilWindow = AnvilWindow.single()
                .setViewer(player)
                .setGui(Gui.normal()
                        .setStructure(3, 1,
                                "X D #")
                        .addIngredient('D', new CollectorTextMenuSet(uuid, clickType, true, false))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
                )
                .setTitle("Deposit")
                .build();

        singeAnvilWindow.open();
    }
}
