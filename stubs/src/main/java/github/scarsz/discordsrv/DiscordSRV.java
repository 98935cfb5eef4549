// Stand-in for the DiscordSRV API (github.scarsz.discordsrv.DiscordSRV): maps game channel names to Discord text channels, kept by host.plugins.DiscordSRVPlugin.
package github.scarsz.discordsrv;

import github.scarsz.discordsrv.dependencies.jda.api.entities.TextChannel;

import host.plugins.DiscordSRVPlugin;

/** DiscordSRV entry point. */
public final class DiscordSRV {
    private static final DiscordSRV INSTANCE = new DiscordSRV();

    private DiscordSRV() {
    }

    public static DiscordSRV getPlugin() {
        DiscordSRVPlugin.get();
        return INSTANCE;
    }

    /** The Discord channel linked to a game channel name, or null. */
    public TextChannel getDestinationTextChannelForGameChannelName(String gameChannelName) {
        return DiscordSRVPlugin.get().channels().get(gameChannelName);
    }
}
