// Stand-in for DiscordSRV's JDA (github.scarsz.discordsrv.dependencies.jda.api.requests.restaction.MessageAction): a pending message, sent by queue().
package github.scarsz.discordsrv.dependencies.jda.api.requests.restaction;

/** A pending send. */
public class MessageAction {
    private final Runnable send;

    public MessageAction(Runnable send) {
        this.send = send;
    }

    public void queue() {
        send.run();
    }
}
