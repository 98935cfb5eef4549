// Stand-in for the Bukkit API (org.bukkit.help.HelpTopicFactory): builds help topics for a kind of command.
package org.bukkit.help;

import org.bukkit.command.Command;

public interface HelpTopicFactory<TCommand extends Command> {
    HelpTopic createTopic(TCommand command);
}
