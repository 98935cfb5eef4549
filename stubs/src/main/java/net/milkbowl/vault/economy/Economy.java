// Stand-in for the Vault API (net.milkbowl.vault.economy.Economy): the economy members the plugin calls; served by host.plugins.VaultPlugin.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/** An economy registered in the services manager. */
public interface Economy {
    boolean isEnabled();

    String getName();

    String format(double amount);

    double getBalance(OfflinePlayer player);

    boolean has(OfflinePlayer player, double amount);

    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);

    EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
