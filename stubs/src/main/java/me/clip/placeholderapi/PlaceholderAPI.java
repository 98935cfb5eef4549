// Stand-in for the PlaceholderAPI API (me.clip.placeholderapi.PlaceholderAPI): replaces %identifier_params% through registered expansions (host.plugins.PlaceholderAPIPlugin).
package me.clip.placeholderapi;

import host.plugins.PlaceholderAPIPlugin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

/** Placeholder replacement. */
public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_\\s]+)_([^%]*)%");

    private PlaceholderAPI() {
    }

    /** Replaces each %identifier_params% whose expansion is registered and answers non-null; others stay. */
    public static String setPlaceholders(OfflinePlayer player, String text) {
        if (text == null) {
            return null;
        }
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            PlaceholderExpansion expansion = PlaceholderAPIPlugin.expansion(m.group(1));
            String value = expansion == null ? null : expansion.onRequest(player, m.group(2));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        m.appendTail(out);
        return out.toString();
    }
}
