/*
 * Builds the auto-crafter menu button for depositing money into a hopper's bank, and its
 * constructor doubles as the deposit action. Clicking closes the player's current window and opens
 * an anvil window whose text slot is a HopperTextMenuSet carrying this hopper's UUID and the click
 * type. When the constructor is called with action set, non-blank text and a click type, it parses
 * the text as an amount. A right click then moves custom currency (raindrops) into the bank, and a
 * left click moves Vault money. Each successful deposit also queues an asynchronous statistic
 * update.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.ItemInfo;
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
import xyz.xenondevs.invui.window.Window;

public class HopperDepositItem extends AbstractItem {
    private final UUID uuid;

    /**
     * With deposit null the object is only a display button; otherwise, for example, text "12.5"
     * on a right click with 20 raindrops adds 12.5 to bankCustom and subtracts 12.5 raindrops.
     */
    public HopperDepositItem(Player player, UUID uuid, String deposit, boolean action, ClickType clickType) {
        this.uuid = uuid;
        if (deposit == null) {
            return;
        }
        // Blank text or a null click type skips the transaction without any message to the player.
        if (action && !deposit.isEmpty() && !deposit.isBlank() && clickType != null) {
            double value;
            try {
                value = Double.parseDouble(deposit);
            } catch (NumberFormatException ex) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                return;
            }
            // NaN, infinities and negatives such as "-5" get the InvalidNumber message; zero
            // passes and deposits nothing.
            if (!Double.isFinite(value) || value < 0) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                return;
            }
            // The player's entry is expected in the players map, since its raindrops are read
            // without a null check.
            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
            if (clickType.isRightClick()) {
                // An amount equal to the current balance is accepted; only a strictly larger one
                // is refused.
                if (value > rPlayer.getRaindrops()) {
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingAmount"));
                } else {
                    // The hopper's bank is credited before the raindrops are subtracted from the
                    // player.
                    RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setBankCustom(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankCustom() + value);
                    Utils.subtractRaindrops(player.getUniqueId(), value);
                    // The statistic is written off the main thread on a shared chain named by the
                    // hopper's UUID, tagged with the autocrafthopper item material.
                    PluginManager.newSharedChain(uuid.toString())
                            .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.AUTOCRAFTERS_BANK_RDQ_DEPOSITED.name(), RStat.AUTOCRAFTERS_BANK_RDQ_DEPOSITED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), value))
                            .execute();
                }
            } else if (clickType.isLeftClick()) {
                // Without Vault a left click does nothing and sends no message.
                if (Depends.isVault()) {
                    if (value > RDQ.getInstance().getSettings().getEconomy().getBalance(player)) {
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingAmount"));
                    } else {
                        RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setBankVault(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankVault() + value);
                        RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, value);
                        // The notification receives the balance read after the withdrawal, plus
                        // the deposited amount.
                        Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), value, false);
                        PluginManager.newSharedChain(uuid.toString())
                                .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.AUTOCRAFTERS_BANK_VAULT_DEPOSITED.name(), RStat.AUTOCRAFTERS_BANK_VAULT_DEPOSITED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), value))
                                .execute();
                    }
                }
            }
        }
    }

    /**
     * Returns the ItemProvider for this item.
     *
     * @return The ItemProvider for this item.
     */
    @Override
    public ItemProvider getItemProvider() {
        Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");

        // A plain glass pane is shown when neither currency is enabled or both use costs are zero;
        // the same checks appear in HopperCraftCostItem.
        if (!RDQ.getInstance().getSettings().isCustomMoney() && !Depends.isVault()) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        if (mechanization.getUseRaindropsCost() == 0 && mechanization.getUseVaultCost() == 0) {
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }

        // Lore lists the Vault (left-click) line before the custom-currency (right-click) line,
        // each only when that currency is enabled.
        List<String> lore = new ArrayList<>();
        if (Depends.isVault()) {
            lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.LeftDeposit") + " " + RDQ.getInstance().getSettings().getEconomySymbol());
        }
        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            lore.add(LanguageLoader.getTranslationMap().get("PluginMessages.RightDeposit") + " " + RDQ.getInstance().getSettings().getCustomMoneyName());
        }
        return Utils.createItem(Material.IRON_INGOT, LanguageLoader.getTranslationMap().get("PluginMessages.HopperDepositItem"), lore);
    }

    /**
     * Handles the click event for this item.
     *
     * @param clickType The type of click.
     * @param player    The player who clicked.
     * @param event     The event.
     */
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // Each window this item shows to the clicking player is made closeable first, so the close
        // goes through before the anvil window opens.
        getWindows().iterator().forEachRemaining(openWindow -> {
            if (openWindow.getViewerUUID().equals(player.getUniqueId())) {
                openWindow.setCloseable(true);
                openWindow.close();
            }
        });
        // Anvil window whose text input is the amount to deposit
        Window anvilWindow = AnvilWindow.single().setViewer(player).setGui(
                Gui.normal().setStructure(3, 1, "X D #")
                        .addIngredient('D', new HopperTextMenuSet(uuid, clickType, true, false))
                        .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
        ).setTitle(LanguageLoader.getTranslationMap().get("PluginMessages.Deposit")).build();
        anvilWindow.open();
        // Refreshes every window that shows this item.
        notifyWindows();
    }
}
