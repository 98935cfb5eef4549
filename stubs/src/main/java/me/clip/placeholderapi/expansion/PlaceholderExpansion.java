// Stand-in for the PlaceholderAPI API (me.clip.placeholderapi.expansion.PlaceholderExpansion): an expansion registered under its identifier.
package me.clip.placeholderapi.expansion;

import host.plugins.PlaceholderAPIPlugin;

import org.bukkit.OfflinePlayer;

/** A placeholder expansion; register() keeps it under getIdentifier(). */
public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean persist() {
        return false;
    }

    /** Answers %identifier_params% for a player; null leaves the placeholder as is. */
    public String onRequest(OfflinePlayer player, String params) {
        return null;
    }

    /** Registers this expansion; false if PlaceholderAPI is not enabled or the identifier is taken. */
    public boolean register() {
        return PlaceholderAPIPlugin.register(this);
    }

    public boolean isRegistered() {
        return PlaceholderAPIPlugin.expansion(getIdentifier()) == this;
    }
}
