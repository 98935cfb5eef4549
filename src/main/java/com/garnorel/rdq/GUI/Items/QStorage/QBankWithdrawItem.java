/*
 * Moves money out of the bank of the storage that uuid identifies and back to a player, and also
 * acts as the button that starts such a withdrawal. Clicking the button opens a one-row anvil
 * whose D slot holds a QTextMenuSet built with the uuid, the click type and the flags false and
 * false. When the constructor gets text with action false, it parses the amount. A right click
 * then moves custom money from the bank to the player's raindrops, a left click moves Vault money
 * to the player's economy balance, and either success records a withdrawal statistic. Unlike the
 * deposit item, it does no RPlayer lookup.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.Controllers.RStatisticsController;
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

public class QBankWithdrawItem extends AbstractItem {
    /**
     * Key into the settings' QStorage map; the player's own UUID is used only for raindrops and
     * statistics.
     */
    private final UUID uuid;

    public QBankWithdrawItem(Player player, UUID uuid, String string, boolean action, ClickType clickType) {
        this.uuid = uuid;

        // Null is checked before the blank checks, because calling isEmpty on null would throw.
        if (string == null) return;
        // Only action false leads to a withdrawal; any other call just builds the button.
        if (action) return;
        if (string.isEmpty() || string.isBlank() || clickType == null) return;

        double amount;
        try {
            amount = Double.parseDouble(string);
        } catch (NumberFormatException e) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
            return;
        }

        // Refuses NaN, infinities and negatives; for example "7.5" passes, while "-2" and
        // "Infinity" get InvalidNumber.
        if (!Double.isFinite(amount) || amount < 0) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
            return;
        }

        if (clickType.isRightClick()) {
            // A right click withdraws custom money and silently does nothing while custom money is
            // disabled.
            if (!RDQ.getInstance().getSettings().isCustomMoney()) return;
            // The amount may equal the banked sum: with 10 banked, 10 succeeds and leaves 0, while
            // 10.01 fails with WithdrawFailed.
            if (amount > RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankCustom()) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawFailed"));
            } else {
                // The bank is reduced first, then the player's raindrops are raised by the same
                // amount.
                RDQ.getInstance().getSettings().getQStorage().get(uuid).subtractCustom(amount);
                Utils.addRaindrops(player.getUniqueId(), amount);
                // The statistic update goes through the async step of the shared chain named after
                // the storage uuid, under the RDQ withdrawn stat.
                PluginManager.newSharedChain(uuid.toString()).async(() -> RStatisticsController
                                .incrementOrNewStatistic(player.getUniqueId(),
                                        RStat.QSTORAGE_BANK_RDQ_WITHDRAWN.name(),
                                        RStat.QSTORAGE_BANK_RDQ_WITHDRAWN.getType(),
                                        RDQ.getInstance().getSettings().getItemInfoMap().get("qstorage").material(),
                                        amount))
                        .execute();
            }
        } else if (clickType.isLeftClick()) {
            // A left click withdraws Vault money only while Vault is hooked.
            if (!Depends.isVault()) return;
            // For example, with 50 in the Vault bank an amount of 20 leaves 30 banked and pays 20
            // to the player, while 60 is refused.
            if (amount > RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankVault()) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.WithdrawFailed"));

            } else {
                // Take the amount out of the vault bank, not the custom money bank
                RDQ.getInstance().getSettings().getQStorage().get(uuid).addVault(-amount);
                // The true flag marks money entering the wallet, where the deposit item passes
                // false; the balance reported is read after the deposit.
                RDQ.getInstance().getSettings().getEconomy().depositPlayer(player, amount);
                Utils.notifyEconomyBalanceChange(player,
                        RDQ.getInstance().getSettings().getEconomy().getBalance(player),
                        amount,
                        true);
                PluginManager.newSharedChain(uuid.toString()).async(() -> RStatisticsController
                                .incrementOrNewStatistic(player.getUniqueId(),
                                        RStat.QSTORAGE_BANK_VAULT_WITHDRAWN.name(),
                                        RStat.QSTORAGE_BANK_VAULT_WITHDRAWN.getType(),
                                        RDQ.getInstance().getSettings().getItemInfoMap().get("qstorage").material(),
                                        amount))
                        .execute();
            }
        }
    }



    @Override
    public ItemProvider getItemProvider() {
        QStorage qstorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");

        // Without either currency the button is replaced by a glass pane.
        if (!(RDQ.getInstance().getSettings().isCustomMoney() || Depends.isVault())) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        // Gated on the storage costs, like the deposit and info items, so the deposit and withdraw
        // buttons are shown or hidden together.
        if (qstorage.getVaultStorageCost() == 0 && qstorage.getRaindropStorageCost() == 0) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        List<String> lore = new ArrayList<>();

        // One lore line per enabled currency: left click for Vault and right click for custom
        // money, matching the constructor's branches.
        if (Depends.isVault()) {
            lore.add("<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.LeftWithdraw") + " " + RDQ.getInstance().getSettings().getEconomySymbol());
        }

        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            lore.add("<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.RightWithdraw") + " " + RDQ.getInstance().getSettings().getCustomMoneyName());
        }

        return Utils.createItem(Material.RED_TULIP, "Withdraw Money", lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType,
                            @NotNull Player player,
                            @NotNull InventoryClickEvent inventoryClickEvent) {
        // Same anvil layout as the deposit button, but X holds a barrier and the flags passed to
        // QTextMenuSet are false and false.
        AnvilWindow window = AnvilWindow.single()
                .setViewer(player)
                .setGui(Gui.normal()
                        .setStructure(3, 1, "X D #")
                        .addIngredient('D', new QTextMenuSet(uuid, clickType, false, false))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BARRIER).setDisplayName("")))
                )
                .setTitle(LanguageLoader.getTranslationMap().get("PluginMessages.Withdraw"))
                .build();
        window.open();
    }


}
