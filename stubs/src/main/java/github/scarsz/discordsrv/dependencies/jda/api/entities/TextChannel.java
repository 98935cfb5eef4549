// Stand-in for DiscordSRV's JDA (github.scarsz.discordsrv.dependencies.jda.api.entities.TextChannel): a Discord channel; queued messages are printed.
package github.scarsz.discordsrv.dependencies.jda.api.entities;

import github.scarsz.discordsrv.dependencies.jda.api.requests.restaction.MessageAction;

import host.plugins.DiscordSRVPlugin;

/** A Discord text channel. */
public class TextChannel {
    private final String name;

    public TextChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** A message to this channel, sent on queue(). */
    public MessageAction sendMessage(CharSequence text) {
        return new MessageAction(() -> DiscordSRVPlugin.send(name, text.toString()));
    }
}
