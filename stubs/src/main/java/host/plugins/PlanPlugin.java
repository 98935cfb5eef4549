// Stand-in for the Plan plugin: keeps registered data extensions and produces their tables for a player (on demand, and on join/leave as each extension asks).
package host.plugins;

import com.djrapitops.plan.extension.CallEvents;
import com.djrapitops.plan.extension.Caller;
import com.djrapitops.plan.extension.DataExtension;
import com.djrapitops.plan.extension.annotation.TableProvider;
import com.djrapitops.plan.extension.table.Table;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Plan: the extension registry behind com.djrapitops.plan. */
public class PlanPlugin extends JavaPlugin implements Listener {
    private static volatile PlanPlugin instance;
    private final List<DataExtension> extensions = new CopyOnWriteArrayList<>();
    private final Map<UUID, List<Table>> stored = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        instance = this;
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** The enabled Plan stand-in. */
    public static PlanPlugin get() {
        PlanPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("Plan is not enabled");
        }
        return p;
    }

    public static boolean enabled() {
        return instance != null;
    }

    /** Keeps an extension; its caller refreshes a player's stored tables. */
    public Caller register(DataExtension extension) {
        extensions.add(extension);
        return new Caller() {
            public void updatePlayerData(UUID playerUUID, String playerName) {
                stored.put(playerUUID, tables(playerUUID, extension));
            }

            public void updateServerData() {
                // only player tables are produced by the stand-in
            }
        };
    }

    public void unregister(DataExtension extension) {
        extensions.remove(extension);
    }

    private static List<Table> tables(UUID player, DataExtension extension) {
        List<Table> out = new ArrayList<>();
        for (Method m : extension.getClass().getMethods()) {
            if (m.isAnnotationPresent(TableProvider.class) && m.getParameterCount() == 1
                    && m.getParameterTypes()[0] == UUID.class) {
                try {
                    out.add((Table) m.invoke(extension, player));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Table provider " + m.getName() + " failed", e.getCause());
                }
            }
        }
        return out;
    }

    private void refresh(UUID player, CallEvents when) {
        Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
            List<Table> all = new ArrayList<>();
            for (DataExtension ext : extensions) {
                if (Arrays.asList(ext.callExtensionMethodsOn()).contains(when)) {
                    try {
                        all.addAll(tables(player, ext));
                    } catch (RuntimeException e) {
                        getLogger().warning("Extension " + ext.getClass().getSimpleName() + ": " + e.getCause());
                    }
                }
            }
            stored.put(player, all);
        });
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        refresh(event.getPlayer().getUniqueId(), CallEvents.PLAYER_JOIN);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        refresh(event.getPlayer().getUniqueId(), CallEvents.PLAYER_LEAVE);
    }

    // ---- helpers for tests and host verbs ----

    /** Every registered extension's tables for a player, produced now. */
    public static List<Table> tables(UUID player) {
        List<Table> all = new ArrayList<>();
        get().extensions.forEach(ext -> all.addAll(tables(player, ext)));
        return all;
    }

    /** The tables last stored for a player (by join/leave or a caller), empty if none. */
    public static List<Table> stored(UUID player) {
        return get().stored.getOrDefault(player, List.of());
    }

    /** The registered extensions. */
    public static List<DataExtension> extensions() {
        return get().extensions;
    }
}
