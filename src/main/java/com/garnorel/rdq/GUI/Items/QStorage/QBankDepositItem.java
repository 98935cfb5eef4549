/*
 * Moves money from a player into the bank of the storage that uuid identifies, and also acts as
 * the button that starts such a deposit. Clicking the button opens a one-row anvil window. Its D
 * slot holds a QTextMenuSet built with the storage uuid, the click type and the flags true and
 * false. When the constructor gets text with action true, it parses the amount. A right click then
 * moves custom money (raindrops) into the storage bank, a left click moves Vault money, and either
 * success records a statistic through the shared chain. The icon becomes a plain glass pane when
 * no currency is enabled or both storage costs are zero.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.QStorage;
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

public class QBankDepositItem extends AbstractItem {
    /**
     * Key into the settings' QStorage map; it is kept apart from the player's own UUID, which the
     * code uses for the raindrop balance and the statistics.
     */
    private final UUID uuid;

    public QBankDepositItem(@NotNull Player player, UUID uuid, String string, boolean action, ClickType clickType) {
        this.uuid = uuid;

        // The RPlayer lookup comes before the action check, so a missing record sends the message
        // and logs the warning even when nothing would be deposited.
        RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
        if (rPlayer == null) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.RPlayer"));
            RDQ.getInstance().sendLoggerWarning("RPlayer not found for " + Utils.getName(player) + " | " + player.getUniqueId());
            return;
        }

        // With action false the item is only built as a button and no money moves.
        if (!action) return;
        if (string.isEmpty() || string.isBlank() || clickType == null) return;

        double amount;
        try {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity", so the
            // result is checked again below.
            amount = Double.parseDouble(string);
        } catch (NumberFormatException e) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
            return;
        }

        // Refuses NaN, both infinities and negatives with InvalidNumber; for example "-5" and
        // "Infinity" stop here, while "0" passes the check.
        if (!Double.isFinite(amount) || amount < 0) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
            return;
        }

        // A right click spends the custom currency, checked against the RPlayer's raindrops; with
        // 40 raindrops, 25 is deposited and 50 is refused with MissingFunds.
        if (clickType.isRightClick()) {
            if (amount > rPlayer.getRaindrops()) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingFunds"));
            } else {
                // The storage bank is credited first, then the same amount is taken from the
                // player's raindrops.
                RDQ.getInstance().getSettings().getQStorage().get(uuid).addCustom(amount);
                Utils.subtractRaindrops(player.getUniqueId(), amount);
                // The statistic update is placed in the async step of the shared chain named after
                // the storage uuid. It records the amount under the RDQ deposit stat with the
                // material of the qstorage item info.
                PluginManager.newSharedChain(uuid.toString()).async(() -> RStatisticsController
                                .incrementOrNewStatistic(player.getUniqueId(),
                                        RStat.QSTORAGE_BANK_RDQ_DEPOSITED.name(),
                                        RStat.QSTORAGE_BANK_RDQ_DEPOSITED.getType(),
                                        RDQ.getInstance().getSettings().getItemInfoMap().get("qstorage").material(),
                                        amount))
                        .execute();
            }
        } else if (clickType.isLeftClick()) {
            // A left click deposits Vault money only while Vault is hooked; otherwise the click
            // does nothing and sends no message.
            if (Depends.isVault()) {
                if (amount > RDQ.getInstance().getSettings().getEconomy().getBalance(player)) {
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingFunds"));
                } else {
                    RDQ.getInstance().getSettings().getQStorage().get(uuid).addVault(amount);
                    // The economy is charged after the bank is credited, and then the new balance
                    // is reported; the false flag marks money leaving the wallet, where the
                    // withdraw item passes true.
                    RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, amount);
                    Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), amount, false);
                    PluginManager.newSharedChain(uuid.toString()).async(() -> RStatisticsController
                                    .incrementOrNewStatistic(player.getUniqueId(),
                                            RStat.QSTORAGE_BANK_VAULT_DEPOSITED.name(),
                                            RStat.QSTORAGE_BANK_VAULT_DEPOSITED.getType(),
                                            RDQ.getInstance().getSettings().getItemInfoMap().get("qstorage").material(),
                                            amount))
                            .execute();
                }
            }
        }
    }

    @Override
    public ItemProvider getItemProvider() {
        QStorage qstorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");

        // With neither currency enabled the bank has no use, so a glass pane takes the button's
        // place.
        if (!(RDQ.getInstance().getSettings().isCustomMoney() || Depends.isVault())) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        // Both storage costs at zero also hide the button; the withdraw and info items apply the
        // same two checks.
        if (qstorage.getVaultStorageCost() == 0 && qstorage.getRaindropStorageCost() == 0) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        List<String> lore = new ArrayList<>();

        // One lore line per enabled currency: left click for Vault and right click for custom
        // money, matching the constructor's branches.
        if (Depends.isVault()) {
            lore.add("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.LeftDeposit") + " " + RDQ.getInstance().getSettings().getEconomySymbol());
        }

        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            lore.add("<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.RightDeposit") + " " + RDQ.getInstance().getSettings().getCustomMoneyName());
        }

        return Utils.createItem(Material.GOLD_BLOCK,
                LanguageLoader.getTranslationMap().get("GUI.Items.HopperDepositItem"),
                lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType,
                            @NotNull Player player,
                            @NotNull InventoryClickEvent inventoryClickEvent) {
        // The typed text goes to the QTextMenuSet in slot D, which receives this storage uuid, the
        // click type that picks the currency, and the flags true and false; X is a blank pane.
        AnvilWindow window = AnvilWindow.single()
                .setViewer(player)
                .setGui(Gui.normal()
                        .setStructure(3, 1, "X D #")
                        .addIngredient('D', new QTextMenuSet(uuid, clickType, true, false))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
                )
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Items.HopperDepositItem"))
                .build();
        window.open();
    }
}
