// Stand-in server part: the plugin manager; plugins by name, @EventHandler methods found by reflection and called by
// event class (and its superclasses) in priority order, registered permissions.
package host;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.PluginManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

/** The PluginManager of the stand-in server. */
public class HostPluginManager implements PluginManager {
    private final HostServer server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, Permission> permissions = new LinkedHashMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    /** One @EventHandler method of a registered listener. */
    private record Registration(Listener listener, Plugin plugin, Method method, Class<?> eventClass,
                                EventPriority priority, boolean ignoreCancelled) {
    }

    /** Creates the plugin manager of the given server. */
    public HostPluginManager(HostServer server) {
        this.server = server;
    }

    /** Adds a plugin under its description's name (before it is enabled). */
    public synchronized void addPlugin(Plugin plugin) {
        String key = plugin.getName().toLowerCase(Locale.ROOT);
        if (plugins.containsKey(key)) throw new IllegalArgumentException("A plugin named " + plugin.getName() + " is already loaded");
        plugins.put(key, plugin);
    }

    @Override
    public synchronized Plugin getPlugin(String name) {
        return name == null ? null : plugins.get(name.replace(' ', '_').toLowerCase(Locale.ROOT));
    }

    @Override
    public synchronized Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public boolean isPluginEnabled(Plugin plugin) {
        return plugin != null && plugins.containsValue(plugin) && plugin.isEnabled();
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        // Only the loader is called here. Bukkit's SimplePluginManager also registers the commands
        // declared in plugin.yml into the command map, and it logs a Throwable from the loader. In
        // this stub, plugin.yml commands are never registered and a failure reaches the caller.
        plugin.getPluginLoader().enablePlugin(plugin);
    }

    /** Disables the plugin: onDisable, then its tasks, services and listeners go. */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        try {
            plugin.getPluginLoader().disablePlugin(plugin);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred (in the plugin loader) while disabling " + plugin.getName(), ex);
        }
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
        // The plugin's messaging channels stay registered here, unlike SimplePluginManager, which
        // also unregisters its incoming and outgoing plugin channels.
        unregister(plugin);
    }

    @Override
    public void disablePlugins() {
        Plugin[] all = getPlugins();
        for (int i = all.length - 1; i >= 0; i--) disablePlugin(all[i]);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new LinkedHashSet<>();
        try {
            methods.addAll(Arrays.asList(listener.getClass().getMethods()));
            methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        } catch (NoClassDefFoundError e) {
            plugin.getLogger().severe("Plugin " + plugin.getDescription().getFullName() + " has failed to register events for "
                    + listener.getClass() + " because " + e.getMessage() + " does not exist.");
            return;
        }
        for (Method method : methods) {
            EventHandler eh = method.getAnnotation(EventHandler.class);
            if (eh == null || method.isBridge() || method.isSynthetic()) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                plugin.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \""
                        + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            method.setAccessible(true);
            // No HandlerList is looked up. Bukkit refuses a handler whose event class has no
            // getHandlerList and files each handler under that list. Here any Event subclass is
            // accepted, and callEvent hands the handler every instance of that class, subclasses
            // included.
            registrations.add(new Registration(listener, plugin, method, params[0], eh.priority(), eh.ignoreCancelled()));
        }
    }

    /** Removes every handler of the listener. */
    public void unregister(Listener listener) {
        registrations.removeIf(r -> r.listener() == listener);
    }

    /** The listeners registered for a plugin, one entry per handler method. */
    public ArrayList<RegisteredListener> getRegisteredListeners(Plugin plugin) {
        ArrayList<RegisteredListener> found = new ArrayList<>();
        for (Registration r : registrations) if (r.plugin() == plugin) found.add(new RegisteredListener(r.listener(), plugin));
        return found;
    }

    /** Removes every handler the plugin registered. */
    public void unregister(Plugin plugin) {
        registrations.removeIf(r -> r.plugin() == plugin);
    }

    /** Calls the handlers of the event's class and superclasses, LOWEST to MONITOR, in registration order. */
    @Override
    public void callEvent(Event event) {
        // Events are dispatched on any thread here. Bukkit throws IllegalStateException when a
        // synchronous event is called off the primary thread or an asynchronous one from it.
        List<Registration> matching = new ArrayList<>();
        for (Registration r : registrations) {
            if (r.eventClass().isInstance(event)) matching.add(r);
        }
        matching.sort(Comparator.comparingInt(r -> r.priority().getSlot()));
        for (Registration r : matching) {
            if (!r.plugin().isEnabled()) continue;
            if (r.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                r.method().invoke(r.listener(), event);
            } catch (InvocationTargetException ex) {
                r.plugin().getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + r.plugin().getDescription().getFullName(), ex.getCause());
            } catch (IllegalAccessException ex) {
                r.plugin().getLogger().log(Level.SEVERE, "Could not reach the handler " + r.method(), ex);
            }
        }
    }

    @Override
    public synchronized Permission getPermission(String name) {
        return permissions.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public synchronized void addPermission(Permission perm) {
        String name = perm.getName().toLowerCase(Locale.ROOT);
        if (permissions.containsKey(name)) throw new IllegalArgumentException("The permission " + name + " is already defined!");
        // No permission defaults are worked out here, while SimplePluginManager also puts a new
        // permission into its default sets for ops and non-ops.
        permissions.put(name, perm);
    }

    @Override
    public synchronized Set<Permission> getPermissions() {
        return new LinkedHashSet<>(permissions.values());
    }
}
