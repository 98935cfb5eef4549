// Stand-in for the Bukkit API (org.bukkit.command.CommandMap): the registry of commands by label.
package org.bukkit.command;

public interface CommandMap {
    boolean register(String label, String fallbackPrefix, Command command);

    boolean register(String fallbackPrefix, Command command);

    boolean dispatch(CommandSender sender, String cmdLine) throws CommandException;

    Command getCommand(String name);
}
