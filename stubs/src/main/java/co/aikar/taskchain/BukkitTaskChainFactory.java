// Stand-in for TaskChain 3.7.2 (co.aikar.taskchain.BukkitTaskChainFactory): chains run on the Bukkit scheduler.
package co.aikar.taskchain;

import org.bukkit.plugin.Plugin;

/** The factory for a Bukkit plugin: sync steps go to the main thread, async steps to the scheduler's pool. */
public class BukkitTaskChainFactory extends TaskChainFactory {

    private BukkitTaskChainFactory(Plugin plugin) {
        super(plugin);
    }

    public static TaskChainFactory create(Plugin plugin) {
        return new BukkitTaskChainFactory(plugin);
    }
}
