// Stand-in for the Vault API (net.milkbowl.vault.chat.Chat): player prefixes and suffixes; served by host.plugins.VaultPlugin.
package net.milkbowl.vault.chat;

import org.bukkit.OfflinePlayer;

/** A chat-meta provider registered in the services manager. */
public abstract class Chat {
    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract String getPlayerPrefix(String world, OfflinePlayer player);

    public abstract void setPlayerPrefix(String world, OfflinePlayer player, String prefix);

    public abstract String getPlayerSuffix(String world, OfflinePlayer player);

    public abstract void setPlayerSuffix(String world, OfflinePlayer player, String suffix);
}
