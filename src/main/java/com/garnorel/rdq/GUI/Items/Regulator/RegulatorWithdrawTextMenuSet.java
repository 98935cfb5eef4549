/*
 * A menu item that takes an amount typed into an anvil window's rename field and pays it out from
 * one machine's bank to the clicking player. Left click moves it from the machine's Vault bank
 * into the player's economy account, and right click moves it from the custom bank into the
 * player's raindrops. The machine is the one whose uuid the item was built with, and only a player
 * whose UUID string matches the machine's stored player can withdraw. Once an amount has been
 * read, the anvil is closed and the regulator bank GUI is opened again.
 */
package com.garnorel.rdq.GUI.Items.Regulator;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RMachine;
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

public class RegulatorWithdrawTextMenuSet extends AbstractItem {
    /**
     * Key of the target machine, looked up in the auto crafter, collector and QStorage maps in
     * that order.
     */
    private final UUID uuid;
    public RegulatorWithdrawTextMenuSet(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        lore.add("<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.LeftWithdraw") + " " + RDQ.getInstance().getSettings().getEconomySymbol());
        lore.add("<green>" + LanguageLoader.getTranslationMap().get("PluginMessages.RightWithdraw") + " " + RDQ.getInstance().getSettings().getCustomMoneyName());
        return Utils.createItem(Material.BOOK, LanguageLoader.getTranslationMap(). get("PluginMessages.Withdraw"), lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Only windows viewed by the clicking player are handled. Other viewers' windows in
        // getWindows are skipped.
        for (Window w : this.getWindows()) {
            if (w.getViewerUUID().equals(player.getUniqueId())) {
                if (w instanceof AnvilWindow anvil) {
                    // With no rename text the click ends here, with no message, no close and no
                    // reopened GUI.
                    if (anvil.getRenameText() == null) {
                        return;
                    }
                    try {
                        RMachine rMachine;
                        // "25" gives 25.0 and "abc" throws. "0", "-5", "NaN" and "Infinity" parse
                        // but are rejected on the next line by the same exception, so each gets
                        // the invalid-number message.
                        double amount = Double.parseDouble(anvil.getRenameText());
                        if (!Double.isFinite(amount) || amount <= 0) {
                            throw new NumberFormatException();
                        }
                        // The uuid is looked up as an auto crafter first, then as a collector, then
                        // as a quantum storage; the withdrawal below changes that machine's bank.
                        if (RDQ.getInstance().getSettings().getAutoCrafters().get(uuid) != null) {
                            rMachine = RDQ.getInstance().getSettings().getAutoCrafters().get(uuid);
                        } else if (RDQ.getInstance().getSettings().getCollectors().get(uuid) != null) {
                            rMachine = RDQ.getInstance().getSettings().getCollectors().get(uuid);
                        } else {
                            rMachine = RDQ.getInstance().getSettings().getQStorage().get(uuid);
                        }
                        // The stored player string is compared to the clicker's UUID string
                        // ignoring case. A non-owner gets no message, but the anvil is still
                        // closed and the GUI reopened.
                        if (rMachine.getPlayer().equalsIgnoreCase(player.getUniqueId().toString())) {
                            // A shift-left click also counts as a left click. A click that is
                            // neither left nor right withdraws nothing.
                            if (clickType.isLeftClick()) {
                                // The balance must be at least the amount. With 100 in the
                                // bank, 100 and 99.5 are both paid out.
                                if (rMachine.getBankVault() >= amount) {
                                    RDQ.getInstance().getSettings().getEconomy().depositPlayer(player, amount);
                                    rMachine.setBankVault(rMachine.getBankVault() - amount);
                                } else {
                                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") + " " + RDQ.getInstance().getSettings().getEconomySymbol());
                                }
                            } else if (clickType.isRightClick()) {
                                // Same rule for the custom bank. Here the bank is debited
                                // before raindrops are added, the reverse of the Vault order
                                // above.
                                if (rMachine.getBankCustom() >= amount) {
                                    rMachine.setBankCustom(rMachine.getBankCustom() - amount);
                                    Utils.addRaindrops(player.getUniqueId(), amount);
                                } else {
                                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bank") + " " + RDQ.getInstance().getSettings().getCustomMoneyName());
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidNumber"));
                    }
                    // Closed whether the withdrawal succeeded, was refused for low balance or had
                    // invalid input.
                    anvil.close();
                }
                // Reopened for this viewer even when the window is not an anvil, in which case
                // nothing was withdrawn.
                RDQ.getInstance().getSettings().getGuiManager().getRegulatorGUI().createBankGUI(player);
            }
        }
    }
}
