// Stand-in for the Bukkit API (org.bukkit.plugin.PluginLoader): enables and disables the plugins it loaded.
package org.bukkit.plugin;

public interface PluginLoader {
    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);
}
