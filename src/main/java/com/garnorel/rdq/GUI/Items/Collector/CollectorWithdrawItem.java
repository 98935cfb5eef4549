/*
 * Moves money from a collector's stored banks back to a player. Clicking the red tulip opens an
 * anvil window whose middle slot is a CollectorTextMenuSet given this click's type. The
 * constructor performs the withdrawal itself when given typed text, a click type and addItem
 * false. A right click draws from the custom-money bank into the player's raindrops, and a left
 * click draws from the Vault bank into the player's economy account. Each success records a
 * statistic asynchronously on a shared chain named after the collector UUID.
 */
package com.garnorel.rdq.GUI.Items.Collector;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Collector;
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

public class CollectorWithdrawItem extends AbstractItem {

    private final UUID uuid;
    /**
     * Building the item can also withdraw, as a side effect. If text is null, addItem is true, the
     * text is blank or the click type is null, it only stores the UUID.
     */
    public CollectorWithdrawItem(Player player, UUID uuid, String text, boolean addItem, ClickType clickType) {
        this.uuid = uuid;
        if (text == null) {
            return;
        }
        // Each failed check below sends a message and returns, so invalid input never touches a
        // balance.
        if (!addItem && !text.isEmpty() && !text.isBlank() && clickType != null) {
            double textAsNumber;
            try {
                // For example, "12.5" parses to 12.5, while "abc" throws and produces the
                // InvalidNumber message.
                textAsNumber = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                return;
            }
            // parseDouble accepts "NaN", "Infinity" and negative numbers, so they are rejected
            // here, since a negative amount would raise the bank. Zero passes; it moves nothing
            // but still records a statistic.
            if (!Double.isFinite(textAsNumber) || textAsNumber < 0) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                return;
            }
            // Right click selects the custom currency; if custom money is disabled, a right click
            // withdraws nothing.
            if (clickType.isRightClick()) {
                if (RDQ.getInstance().getSettings().isCustomMoney()) {
                    // The amount may not exceed the balance. With bankCustom 10, entering 10
                    // succeeds and leaves 0, while 10.01 fails.
                    if (textAsNumber > RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom()) {
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawFailed"));
                    } else {
                        // The bank is debited before the player is credited, both on the current
                        // thread; only the statistic update runs asynchronously.
                        RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankCustom(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom() - textAsNumber);
                        Utils.addRaindrops(player.getUniqueId(), textAsNumber);
                        (PluginManager.newSharedChain(uuid + ""))
                                .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.COLLECTORS_BANK_RDQ_WITHDRAWN.name(), RStat.COLLECTORS_BANK_RDQ_WITHDRAWN.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("collector").material(), textAsNumber)).execute();
                    }
                }
            } else if (clickType.isLeftClick() && Depends.isVault()) {
                // Left click works only when Vault is present and follows the same balance rule as
                // the custom bank.
                if (textAsNumber > RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault()) {
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawFailed"));
                } else {
                    RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankVault(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault() - textAsNumber);
                    RDQ.getInstance().getSettings().getEconomy().depositPlayer(player, textAsNumber);
                    // The balance is read after the deposit, so the notice reports the new total.
                    Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), textAsNumber, true);
                    (PluginManager.newSharedChain(uuid + ""))
                            .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.COLLECTORS_BANK_VAULT_WITHDRAWN.name(), RStat.COLLECTORS_BANK_VAULT_WITHDRAWN.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("collector").material(), textAsNumber)).execute();
                }
            }
        }
    }
    @Override
    public ItemProvider getItemProvider() {
        Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
        // If neither currency is available, the button is replaced by a filler pane.
        if (!RDQ.getInstance().getSettings().isCustomMoney() && !Depends.isVault()) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        // When both collection costs are zero, the button is also replaced by a pane.
        if (collector.getVaultCollectionCost() == 0 && collector.getRaindropCollectionCost() == 0) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        //Add item. Left click: (Eco).
        List<String> lore = new ArrayList<>();
        // Lore lists only the enabled currencies, matching the click sides the constructor acts
        // on.
        if (Depends.isVault()) {
            lore.add("<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.LeftWithdraw") + " " + RDQ.getInstance().getSettings().getEconomySymbol());
        }
        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            lore.add("<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.RightWithdraw") + " " + RDQ.getInstance().getSettings().getCustomMoneyName());
        }

        return Utils.createItem(Material.RED_TULIP, LanguageLoader.getTranslationMap().get("PluginMessages.CollectorWithdrawItem"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // In the structure "X D #", X is a barrier with a blank name and D is the text item
        // carrying this click's type. No ingredient is registered for '#' in this builder.
        AnvilWindow window = AnvilWindow.single()
                .setViewer(player)
                .setGui(Gui.normal()
                        .setStructure(
                                "X D #")
                        .addIngredient('D', new CollectorTextMenuSet(uuid, clickType, false, false))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BARRIER)
                                .setDisplayName("")))
                )
                .setTitle(LanguageLoader.getTranslationMap().get("PluginMessages.Withdraw"))
                .build();
        // Opens for the viewer set above; the withdrawal happens later, not in this method.
        window.open();
    }
}
