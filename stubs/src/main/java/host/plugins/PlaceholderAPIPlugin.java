// Stand-in for the PlaceholderAPI plugin: keeps registered expansions by identifier (case-insensitive).
package host.plugins;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

/** PlaceholderAPI: the expansion registry behind me.clip.placeholderapi. */
public class PlaceholderAPIPlugin extends JavaPlugin {
    private static volatile PlaceholderAPIPlugin instance;
    private final Map<String, PlaceholderExpansion> expansions = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        instance = this;
        // The eCloud "Player" expansion servers install (%player_name%), which quest rewards use.
        register(new PlaceholderExpansion() {
            public String getIdentifier() { return "player"; }
            public String getAuthor() { return "host"; }
            public String getVersion() { return "1.0"; }
            public String onRequest(OfflinePlayer player, String params) {
                return player != null && params.equals("name") ? player.getName() : null;
            }
        });
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** Registers an expansion; false when not enabled or the identifier is taken. */
    public static boolean register(PlaceholderExpansion expansion) {
        PlaceholderAPIPlugin p = instance;
        return p != null && p.expansions.putIfAbsent(expansion.getIdentifier().toLowerCase(Locale.ROOT), expansion) == null;
    }

    /** The expansion registered under an identifier, or null. */
    public static PlaceholderExpansion expansion(String identifier) {
        PlaceholderAPIPlugin p = instance;
        return p == null ? null : p.expansions.get(identifier.toLowerCase(Locale.ROOT));
    }
}
