// Stand-in for the Bukkit API (org.bukkit.event.HandlerList): an event's handler list; the host keeps
// the registrations, so the static unregister calls hand on to its plugin manager.
package org.bukkit.event;

import org.bukkit.Bukkit;
import java.util.ArrayList;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    public HandlerList() {
    }

    public static void unregisterAll(Listener listener) {
        if (Bukkit.getServer() != null && Bukkit.getPluginManager() instanceof host.HostPluginManager pm) {
            pm.unregister(listener);
        }
    }

    public static void unregisterAll(Plugin plugin) {
        if (Bukkit.getServer() != null && Bukkit.getPluginManager() instanceof host.HostPluginManager pm) {
            pm.unregister(plugin);
        }
    }

    public static ArrayList<RegisteredListener> getRegisteredListeners(Plugin plugin) {
        return ((host.HostPluginManager) Bukkit.getPluginManager()).getRegisteredListeners(plugin);
    }

    public void unregister(Listener listener) {
        unregisterAll(listener);
    }

    public void unregister(Plugin plugin) {
        unregisterAll(plugin);
    }
}
