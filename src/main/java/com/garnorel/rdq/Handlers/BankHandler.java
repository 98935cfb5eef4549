package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Core.RBankInterface;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class BankHandler {


    /**
     * Calls each bank's withdraw method
     *
     * @param player The player withdrawing money
     * @param Type   The type of bank to withdraw from
     */
    public void withdrawBanks(Player player, @NotNull String Type) {
        // Type is lowercased first, so matching ignores case. An unknown type falls to the default
        // branch and withdraws nothing.
        switch (Type.toLowerCase()) {
            // Each of the player's collectors has its task stopped before its bank is emptied.
            // stopCollector returns quietly when no task is recorded for that location.
            case "collectors", "collector" -> RDQ.getInstance().getSettings().getCollectors().forEach((uuid, rCollectorInventory) -> {
                if (UUID.fromString(rCollectorInventory.getPlayer()).equals(player.getUniqueId()))
                    RDQ.getInstance().getSettings().getCollectorHandler().stopCollector(rCollectorInventory.getRLocation());
                withdraw(player, rCollectorInventory);
            });
            case "crafters", "mech", "mechanization" -> RDQ.getInstance().getSettings().getAutoCrafters().forEach((uuid, rAutoCraftInventory) -> withdraw(player, rAutoCraftInventory));
            case "qstorage", "storage", "quantum" -> RDQ.getInstance().getSettings().getQStorage().forEach((uuid, rStorage) -> withdraw(player, rStorage));
            // "all" and "both" run the same three passes, in the same order, as the single-type
            // cases.
            case "all", "both" -> {
                RDQ.getInstance().getSettings().getCollectors().forEach((uuid, rCollectorInventory) -> {
                    if (UUID.fromString(rCollectorInventory.getPlayer()).equals(player.getUniqueId()))
                        RDQ.getInstance().getSettings().getCollectorHandler().stopCollector(rCollectorInventory.getRLocation());
                    withdraw(player, rCollectorInventory);
                });
                RDQ.getInstance().getSettings().getAutoCrafters().forEach((uuid, rAutoCraftInventory) -> withdraw(player, rAutoCraftInventory));
                RDQ.getInstance().getSettings().getQStorage().forEach((uuid, rStorage) -> withdraw(player, rStorage));
            }
            default -> {
            }
        }
    }


    /**
     * Called to withdraw all income from a single bank and turn the bank off
     *
     * @param player        The player who is withdrawing the money
     * @param rInterfaceGUI The bank to withdraw from
     */
    public void withdraw(@NotNull Player player, @NotNull RBankInterface rInterfaceGUI) {
        // Only the bank's owner is paid. getPlayer must hold a UUID string, or UUID.fromString
        // throws IllegalArgumentException. Banks owned by someone else are left untouched,
        // including their toggle.
        if (UUID.fromString(rInterfaceGUI.getPlayer()).equals(player.getUniqueId())) {
            // A balance is zeroed only after it has been credited, and only when it is positive.
            if (rInterfaceGUI.getBankCustom() > 0) {
                Utils.addRaindrops(player.getUniqueId(), rInterfaceGUI.getBankCustom());
                rInterfaceGUI.setBankCustom(0);
            }
            if (rInterfaceGUI.getBankVault() > 0) {
                RDQ.getInstance().getSettings().getEconomy().depositPlayer(player, rInterfaceGUI.getBankVault());
                rInterfaceGUI.setBankVault(0);
            }
            // The bank is switched off even when both balances were already empty.
            rInterfaceGUI.setToggle(false);
        }
    }


}
