// Stand-in for the DiscordSRV plugin: game channels linked to Discord channels; a message that would go to Discord is printed and kept.
package host.plugins;

import github.scarsz.discordsrv.dependencies.jda.api.entities.TextChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.java.JavaPlugin;

/** DiscordSRV: channel links and the outbox behind github.scarsz.discordsrv. */
public class DiscordSRVPlugin extends JavaPlugin {
    private static volatile DiscordSRVPlugin instance;
    private final Map<String, TextChannel> channels = new ConcurrentHashMap<>();
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Override
    public void onEnable() {
        channels.put("global", new TextChannel("general"));
        instance = this;
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** The enabled DiscordSRV stand-in. */
    public static DiscordSRVPlugin get() {
        DiscordSRVPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("DiscordSRV is not enabled");
        }
        return p;
    }

    /** Game channel name to Discord channel ("global" links to #general at start). */
    public Map<String, TextChannel> channels() {
        return channels;
    }

    /** Prints and keeps a message sent to a Discord channel. */
    public static void send(String channel, String text) {
        String line = "[Discord #" + channel + "] " + text;
        get().sent.add(line);
        System.out.println(line);
    }

    // ---- helpers for tests and host verbs ----

    /** Links a game channel name to a Discord channel name. */
    public static void link(String gameChannel, String discordChannel) {
        get().channels.put(gameChannel, new TextChannel(discordChannel));
    }

    /** Every message sent so far, as printed. */
    public static List<String> sent() {
        return get().sent;
    }
}
