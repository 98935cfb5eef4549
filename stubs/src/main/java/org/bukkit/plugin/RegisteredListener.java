// Stand-in for the Bukkit API (org.bukkit.plugin.RegisteredListener): a listener registered for a plugin.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public class RegisteredListener {
    private final Listener listener;
    private final Plugin plugin;

    public RegisteredListener(Listener listener, Plugin plugin) {
        this.listener = listener;
        this.plugin = plugin;
    }

    public Listener getListener() {
        return listener;
    }

    public Plugin getPlugin() {
        return plugin;
    }
}
