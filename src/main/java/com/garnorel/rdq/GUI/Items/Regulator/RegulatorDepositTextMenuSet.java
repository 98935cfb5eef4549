/*
 * The deposit button inside the anvil window. It reads the typed rename text as an amount. A left
 * click moves that amount from the Vault economy, and a right click moves it from the player's
 * raindrops. The money goes into the bank of whichever autocrafter, collector or QStorage entry
 * holds the uuid, checked in that order. Afterwards the anvil closes and the bank GUI reopens.
 */
package com.garnorel.rdq.GUI.Items.Regulator;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.RDQ;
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
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.window.AnvilWindow;
import xyz.xenondevs.invui.window.Window;

public class RegulatorDepositTextMenuSet extends AbstractItem {
    private final UUID uuid;
    public RegulatorDepositTextMenuSet(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        lore.add("<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.LeftDeposit") + " " + RDQ.getInstance().getSettings().getEconomySymbol());
        lore.add("<green>" + LanguageLoader.getTranslationMap().get("PluginMessages.RightDeposit") + " " + RDQ.getInstance().getSettings().getCustomMoneyName());
        return Utils.createItem(Material.BOOK,  LanguageLoader.getTranslationMap().get("PluginMessages.Deposit"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // The same item can appear in several windows, so only the window viewed by the clicking
        // player is handled.
        for (Window w : getWindows()) {
            if (w.getViewerUUID().equals(player.getUniqueId())) {
                if (w instanceof AnvilWindow anvil) {
                    // With no rename text, the method returns at once and the bank GUI is not
                    // reopened.
                    if (anvil.getRenameText() == null) return;
                    try {
                        // Text such as "abc" fails to parse. Zero and negatives like "-5" are sent
                        // to the same invalid-number message by the thrown exception below.
                        double amount = Double.parseDouble(anvil.getRenameText());
                        if (amount <= 0) {
                            throw new NumberFormatException();
                        }
                        if (clickType.isLeftClick()) {
                            // The balance must be at least the amount. A balance of 100 allows
                            // 99.99 and 100.
                            if (RDQ.getInstance().getSettings().getEconomy().getBalance(player) >= amount) {
                                RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, amount);
                                // A vault deposit looks for an autocrafter first, then a collector,
                                // then a QStorage entry, as the raindrop deposit below does.
                                if (RDQ.getInstance().getSettings().getAutoCrafters().get(uuid) != null) {
                                    RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setBankVault(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankVault() + amount);
                                } else if (RDQ.getInstance().getSettings().getCollectors().get(uuid) != null) {
                                    RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankVault(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault() + amount);
                                } else if (RDQ.getInstance().getSettings().getQStorage().get(uuid) != null) {
                                    RDQ.getInstance().getSettings().getQStorage().get(uuid).addVault(amount);
                                }
                            } else {
                                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") + " " + RDQ.getInstance().getSettings().getEconomySymbol());
                            }
                        } else if (clickType.isRightClick()) {
                            // Raindrops come from the player's RPlayer record and are compared
                            // against the parsed amount before anything is subtracted.
                            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
                            if (rPlayer.getRaindrops() >= amount) {
                                Utils.subtractRaindrops(player.getUniqueId(), amount);
                                if (RDQ.getInstance().getSettings().getAutoCrafters().get(uuid) != null) {
                                    RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setBankCustom(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankCustom() + amount);
                                } else if (RDQ.getInstance().getSettings().getCollectors().get(uuid) != null) {
                                    RDQ.getInstance().getSettings().getCollectors().get(uuid).setBankCustom(RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom() + amount);
                                } else if (RDQ.getInstance().getSettings().getQStorage().get(uuid) != null) {
                                    RDQ.getInstance().getSettings().getQStorage().get(uuid).addCustom(amount);
                                }
                            } else {
                                // With too few raindrops, nothing is subtracted or credited, and
                                // the player is told which currency is short.
                                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") + " " + RDQ.getInstance().getSettings().getCustomMoneyName());
                            }
                        }
                    } catch (NumberFormatException e) {
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                    }
                    // The anvil closes after any parsed or rejected amount, including an
                    // insufficient balance. A click that is neither left nor right charges nothing
                    // and only closes it.
                    anvil.close();
                }
                // The bank GUI reopens for the viewing player once that window is handled, whether
                // or not it is an anvil.
                RDQ.getInstance().getSettings().getGuiManager().getRegulatorGUI().createBankGUI(player);
            }
        }
    }
}
