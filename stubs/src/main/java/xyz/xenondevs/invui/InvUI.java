// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.InvUI): holds the plugin that InvUI's listener is registered under.
package xyz.xenondevs.invui;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import xyz.xenondevs.invui.window.WindowListener;

public class InvUI {
    private static final InvUI INSTANCE = new InvUI();
    private Plugin plugin;

    public static InvUI getInstance() {
        return INSTANCE;
    }

    /** Registers the window listener (clicks and closes) under that plugin, once per plugin. */
    public synchronized void setPlugin(Plugin plugin) {
        if (plugin == this.plugin) {
            return;
        }
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(new WindowListener(), plugin);
    }
}
