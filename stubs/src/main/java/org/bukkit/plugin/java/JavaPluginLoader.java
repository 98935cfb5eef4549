// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPluginLoader): initialises, enables and disables JavaPlugins.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

import java.io.File;
import java.util.logging.Level;

public final class JavaPluginLoader implements PluginLoader {
    private final Server server;

    public JavaPluginLoader(Server instance) {
        this.server = instance;
    }

    /** Gives a freshly constructed plugin its server, description, data folder, jar file and class loader. */
    public void initialize(JavaPlugin plugin, PluginDescriptionFile description, File dataFolder, File file, ClassLoader classLoader) {
        plugin.init(this, server, description, dataFolder, file, classLoader);
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        // Bukkit rejects a non-JavaPlugin with IllegalArgumentException and creates a missing data
        // folder; here neither happens, and a failed cast is only logged before the event fires.
        if (plugin.isEnabled()) return;
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName(), ex);
        }
        server.getPluginManager().callEvent(new PluginEnableEvent(plugin));
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        server.getPluginManager().callEvent(new PluginDisableEvent(plugin));
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName(), ex);
        }
    }
}
