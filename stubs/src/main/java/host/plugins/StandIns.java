// Stand-in registry: the in-memory stand-in plugins by the names Settings/Depends.checkSoftDepends looks for.
package host.plugins;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/** The stand-in plugins, keyed by plugin name. */
public final class StandIns {
    /** Plugin name to a fresh stand-in plugin. mcMMO/AuraSkills, Jobs/EcoJobs and Towny/HuskTowns are alternatives. */
    public static final Map<String, Supplier<JavaPlugin>> ALL = new LinkedHashMap<>();

    static {
        ALL.put("Vault", VaultPlugin::new);
        ALL.put("PlaceholderAPI", PlaceholderAPIPlugin::new);
        ALL.put("mcMMO", McMMOPlugin::new);
        ALL.put("AuraSkills", AuraSkillsPlugin::new);
        ALL.put("Towny", TownyPlugin::new);
        ALL.put("HuskTowns", HuskTownsPlugin::new);
        ALL.put("Jobs", JobsPlugin::new);
        ALL.put("EcoJobs", EcoJobsPlugin::new);
        ALL.put("MythicMobs", MythicMobsPlugin::new);
        ALL.put("DiscordSRV", DiscordSRVPlugin::new);
        ALL.put("Plan", PlanPlugin::new);
        ALL.put("LuckPerms", LuckPermsPlugin::new);
    }

    private StandIns() {
    }

    /** Calls an event through the plugin manager, on the main thread (now if already there, else next tick). */
    public static void fire(Plugin plugin, Event event) {
        if (Bukkit.isPrimaryThread()) {
            Bukkit.getPluginManager().callEvent(event);
        } else {
            Bukkit.getScheduler().runTask(plugin, () -> Bukkit.getPluginManager().callEvent(event));
        }
    }
}
