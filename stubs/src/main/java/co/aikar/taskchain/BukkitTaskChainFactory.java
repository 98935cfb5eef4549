// Stand-in for TaskChain 3.7.2 (co.aikar.taskchain.BukkitTaskChainFactory): chains of a Bukkit plugin.
package co.aikar.taskchain;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.Plugin;

/**
 * The factory for a Bukkit plugin: sync steps go to the main thread, async steps to the factory's pool. When the
 * plugin is disabled, the steps in flight get a few seconds to end (the library gives 60) and later async steps run
 * on the thread that posts them.
 */
public class BukkitTaskChainFactory extends TaskChainFactory {

    private BukkitTaskChainFactory(Plugin plugin) {
        super(plugin);
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onPluginDisable(PluginDisableEvent event) {
                if (event.getPlugin().equals(plugin)) shutdown(5, TimeUnit.SECONDS);
            }
        }, plugin);
    }

    public static TaskChainFactory create(Plugin plugin) {
        return new BukkitTaskChainFactory(plugin);
    }
}
