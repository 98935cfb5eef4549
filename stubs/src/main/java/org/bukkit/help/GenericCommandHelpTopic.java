// Stand-in for the Bukkit API (org.bukkit.help.GenericCommandHelpTopic): the help topic of a command (name, description, usage).
package org.bukkit.help;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class GenericCommandHelpTopic extends HelpTopic {
    protected Command command;

    public GenericCommandHelpTopic(Command command) {
        this.command = command;
        this.name = command.getLabel().startsWith("/") ? command.getLabel() : "/" + command.getLabel();
        String description = command.getDescription() == null ? "" : command.getDescription();
        int newline = description.indexOf('\n');
        this.shortText = newline > 1 ? description.substring(0, newline - 1) : description;
        // Plain text only; Bukkit colours the labels gold and their text white.
        StringBuilder full = new StringBuilder("Description: ").append(description)
                .append("\nUsage: ").append(command.getUsage().replace("<command>", name.substring(1)));
        if (!command.getAliases().isEmpty()) full.append("\nAliases: ").append(String.join(", ", command.getAliases()));
        this.fullText = full.toString();
    }

    @Override
    public boolean canSee(CommandSender sender) {
        // Bukkit also returns false for unregistered commands.
        return sender instanceof ConsoleCommandSender || command.testPermissionSilent(sender);
    }
}
