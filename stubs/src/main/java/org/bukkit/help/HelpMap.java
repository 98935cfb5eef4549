// Stand-in for the Bukkit API (org.bukkit.help.HelpMap): the server's help index.
package org.bukkit.help;

public interface HelpMap {
    void registerHelpTopicFactory(Class<?> commandClass, HelpTopicFactory<?> factory);
}
