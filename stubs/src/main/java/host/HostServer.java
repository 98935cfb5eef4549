// Stand-in server part: the in-memory server (Bukkit.getServer()): worlds, players, plugins, scheduler ticked on the
// calling thread, services, recipes, and the SimpleCommandMap that cloud-bukkit registers into (holding the server's own
// give and msg commands).
package host;

import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The stand-in server. {@link #start(File)} creates it with the world "world"; the thread that starts it, and
 * then the one calling {@link #tick(int)}, is the primary (main) thread.
 */
public class HostServer implements Server {
    private static volatile HostServer current;

    private final File root;
    private final List<World> worlds = new CopyOnWriteArrayList<>();
    private final Map<String, HostPlayer> players = new ConcurrentHashMap<>();
    private final List<HostPlayer> joinOrder = new CopyOnWriteArrayList<>();
    private final HostScheduler scheduler = new HostScheduler();
    private final HostServicesManager servicesManager = new HostServicesManager();
    private final HostHelpMap helpMap = new HostHelpMap();
    private final HostConsole console = new HostConsole();
    private final HostRecipes recipes = new HostRecipes();
    private final HostPluginManager pluginManager;
    private final SimpleCommandMap commandMap;
    private final JavaPluginLoader pluginLoader;
    private final Logger logger;
    private final long[] tickNanos = new long[100];
    private long ticks;
    private volatile Thread primaryThread;
    private volatile boolean stopping;

    private HostServer(File root) {
        this.root = root;
        this.pluginManager = new HostPluginManager(this);
        this.commandMap = new SimpleCommandMap(this);
        registerServerCommands();
        this.pluginLoader = new JavaPluginLoader(this);
        this.logger = serverLogger();
        this.primaryThread = Thread.currentThread();
    }

    /**
     * The class the server runs as. cloud-bukkit reads version data from the server class name (it cuts off
     * "org.bukkit.craftbukkit" and "CraftServer" by length), so the name must be long enough; it also looks up
     * getCommandMap and getMinecraftVersion as methods declared on this class.
     */
    static final class InMemoryCraftServer extends HostServer {
        private InMemoryCraftServer(File root) {
            super(root);
        }

        @Override
        public SimpleCommandMap getCommandMap() {
            return super.getCommandMap();
        }

        @Override
        public String getMinecraftVersion() {
            return super.getMinecraftVersion();
        }
    }

    /** The server's own commands that rewards run: give <player> <material> [n] and msg <player> <text>. */
    private void registerServerCommands() {
        commandMap.register("minecraft", new Command("give") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                Player target = args.length >= 2 ? getPlayer(args[0]) : null;
                Material material = args.length >= 2 ? Material.matchMaterial(args[1]) : null;
                if (target == null || material == null) sender.sendMessage("Usage: /give <player> <item> [<count>]");
                else target.getInventory().addItem(new ItemStack(material, args.length > 2 ? Integer.parseInt(args[2]) : 1));
                return true;
            }
        });
        commandMap.register("minecraft", new Command("msg") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                Player target = args.length >= 2 ? getPlayer(args[0]) : null;
                if (target == null) sender.sendMessage("Usage: /msg <player> <message>");
                else target.sendMessage(sender.getName() + " whispers to you: " + String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
                return true;
            }
        });
    }

    private static Logger serverLogger() {
        Logger log = Logger.getAnonymousLogger();
        log.setUseParentHandlers(false);
        SimpleFormatter formatter = new SimpleFormatter();
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (!isLoggable(record)) return;
                synchronized (System.out) {
                    System.out.println("[server] " + formatter.formatMessage(record));
                    if (record.getThrown() != null) record.getThrown().printStackTrace(System.out);
                }
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
            }
        });
        return log;
    }

    // --- host API ----------------------------------------------------------------------------------------------

    /**
     * Starts a server whose files live under root (plugins in root/plugins), makes it Bukkit's server and creates
     * the world "world". A server still running is stopped first.
     */
    public static synchronized HostServer start(File root) {
        if (current != null && !current.stopping) current.stop();
        HostServer server = new InMemoryCraftServer(root);
        current = server;
        Bukkit.setServer(server);
        server.addWorld("world");
        // Players who joined before are known again, as a server keeps them in its player data.
        try {
            for (String name : Files.readAllLines(server.knownPlayers().toPath())) server.known(name).setPlayedBefore(true);
        } catch (IOException ignored) {
            // first start
        }
        return server;
    }

    /** The server last started, or null. */
    public static HostServer get() {
        return current;
    }

    /** The command map (a plain SimpleCommandMap, as cloud-bukkit expects). */
    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    /** The folder the server was started in. */
    public File getRoot() {
        return root;
    }

    /** The folder holding the plugins' data folders. */
    public File getPluginsFolder() {
        return new File(root, "plugins");
    }

    /** Creates a world and adds it to the server. */
    public HostWorld addWorld(String name) {
        HostWorld world = new HostWorld(name);
        worlds.add(world);
        return world;
    }

    /**
     * Runs n ticks of the main-thread scheduler on the calling thread, which becomes the primary thread. Running
     * several ticks at once fast-forwards time: before each next tick the async tasks started get their time to end.
     */
    public void tick(int n) {
        primaryThread = Thread.currentThread();
        for (int i = 0; i < n; i++) {
            long t0 = System.nanoTime();
            if (i > 0) scheduler.awaitAsync(2000);
            scheduler.tick();
            synchronized (tickNanos) {
                tickNanos[(int) (ticks++ % tickNanos.length)] = System.nanoTime() - t0;
            }
        }
    }

    /**
     * Enables a plugin under the given name and version: description, data folder root/plugins/name (relative to the
     * working directory, as a server gives it), onLoad,
     * then onEnable (through the plugin manager).
     */
    public JavaPlugin enablePlugin(JavaPlugin plugin, String name, String version) {
        return enablePlugin(plugin, new PluginDescriptionFile(name, version, plugin.getClass().getName()), codeSource(plugin.getClass()));
    }

    /** Enables a plugin from its description (e.g. its jar's plugin.yml) and jar file. */
    public JavaPlugin enablePlugin(JavaPlugin plugin, PluginDescriptionFile description, File file) {
        Path dataPath = new File(getPluginsFolder(), description.getName()).toPath().toAbsolutePath().normalize();
        File dataFolder = Path.of("").toAbsolutePath().relativize(dataPath).toFile();
        pluginLoader.initialize(plugin, description, dataFolder, file, plugin.getClass().getClassLoader());
        pluginManager.addPlugin(plugin);
        try {
            plugin.onLoad();
        } catch (Throwable ex) {
            logger.log(Level.SEVERE, "Error initializing " + description.getFullName(), ex);
        }
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    private static File codeSource(Class<?> type) {
        try {
            CodeSource source = type.getProtectionDomain().getCodeSource();
            return source == null ? null : new File(source.getLocation().toURI());
        } catch (URISyntaxException | SecurityException | IllegalArgumentException ex) {
            return null;
        }
    }

    /** Disables a plugin (onDisable; its tasks, services and listeners go). */
    public void disablePlugin(Plugin plugin) {
        pluginManager.disablePlugin(plugin);
    }

    /** Stops the server: disables every plugin (last enabled first), takes players offline, stops the scheduler. */
    public void stop() {
        if (stopping) return;
        stopping = true;
        pluginManager.disablePlugins();
        for (HostPlayer p : joinOrder) p.setOnline(false);
        scheduler.shutdown();
    }

    /**
     * Brings a player (created on first use, UUID fixed by name) online with the given op status: fires
     * PlayerLoginEvent (a refused login leaves it offline), then PlayerJoinEvent.
     */
    public HostPlayer addPlayer(String name, boolean op) {
        if (getKnownPlayer(name) == null) {
            try {
                root.mkdirs();
                Files.writeString(knownPlayers().toPath(), name + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException ex) {
                logger.warning("Could not keep player " + name + ": " + ex);
            }
        }
        HostPlayer player = known(name);
        player.setOp(op);
        if (player.isOnline()) return player;
        PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", InetAddress.getLoopbackAddress());
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            logger.info(player.getName() + " could not log in: " + login.getKickMessage());
            return player;
        }
        player.setOnline(true);
        PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) logger.info(event.getJoinMessage());
        return player;
    }

    private HostPlayer known(String name) {
        return players.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> {
            HostPlayer p = new HostPlayer(name, spawn());
            joinOrder.add(p);
            return p;
        });
    }

    private File knownPlayers() {
        return new File(root, "players.txt");
    }

    private Location spawn() {
        return worlds.isEmpty() ? null : worlds.get(0).getSpawnLocation();
    }

    /** Takes a player offline: fires PlayerKickEvent (when kicked) or PlayerQuitEvent, closes its window, marks it offline. */
    public void removePlayer(Player player, boolean kicked) {
        removePlayer(player, kicked, "Kicked from the server");
    }

    /** As {@link #removePlayer(Player, boolean)}, with the kick reason. */
    public void removePlayer(Player player, boolean kicked, String reason) {
        if (!(player instanceof HostPlayer p) || !p.isOnline()) return;
        String leave = p.getName() + " left the game";
        if (kicked) {
            PlayerKickEvent event = new PlayerKickEvent(p, reason, leave);
            pluginManager.callEvent(event);
            if (event.isCancelled()) return;
            leave = event.getLeaveMessage();
        } else {
            PlayerQuitEvent event = new PlayerQuitEvent(p, leave);
            pluginManager.callEvent(event);
            leave = event.getQuitMessage();
        }
        p.closeInventory();
        p.setOnline(false);
        if (leave != null) logger.info(leave);
    }

    /** A player that has joined at some time (online or not), by name ignoring case, or null. */
    public HostPlayer getKnownPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    // --- Server ------------------------------------------------------------------------------------------------

    @Override
    public String getName() {
        return "Host";
    }

    @Override
    public String getVersion() {
        return "host-1.0 (MC: " + getMinecraftVersion() + ")";
    }

    @Override
    public String getMinecraftVersion() {
        return "1.20.4";
    }

    @Override
    public Collection<HostPlayer> getOnlinePlayers() {
        List<HostPlayer> online = new ArrayList<>();
        for (HostPlayer p : joinOrder) if (p.isOnline()) online.add(p);
        return Collections.unmodifiableList(online);
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) return exact;
        String lower = name.toLowerCase(Locale.ROOT);
        Player found = null;
        int delta = Integer.MAX_VALUE;
        for (HostPlayer p : getOnlinePlayers()) {
            if (p.getName().toLowerCase(Locale.ROOT).startsWith(lower)) {
                int d = p.getName().length() - lower.length();
                if (d < delta) {
                    found = p;
                    delta = d;
                }
            }
        }
        return found;
    }

    private Player getPlayerExact(String name) {
        HostPlayer p = getKnownPlayer(name);
        return p != null && p.isOnline() ? p : null;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (HostPlayer p : joinOrder) if (p.isOnline() && p.getUniqueId().equals(id)) return p;
        return null;
    }

    @Override
    public UUID getPlayerUniqueId(String playerName) {
        HostPlayer p = getKnownPlayer(playerName);
        return p == null ? null : p.getUniqueId();
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        HostPlayer p = getKnownPlayer(name);
        return p != null ? p : new HostOfflinePlayer(name, HostPlayer.offlineUuid(name));
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        for (HostPlayer p : joinOrder) if (p.getUniqueId().equals(id)) return p;
        return new HostOfflinePlayer(null, id);
    }

    @Override
    public OfflinePlayer[] getOfflinePlayers() {
        return joinOrder.toArray(new OfflinePlayer[0]);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    @Override
    public World getWorld(String name) {
        for (World w : worlds) if (w.getName().equalsIgnoreCase(name)) return w;
        return null;
    }

    @Override
    public World getWorld(UUID uid) {
        for (World w : worlds) if (w.getUID().equals(uid)) return w;
        return null;
    }

    @Override
    public World getWorld(NamespacedKey worldKey) {
        for (World w : worlds) if (w.getKey().equals(worldKey)) return w;
        return null;
    }

    @Override
    public HostPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public HostScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public HostServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public HostHelpMap getHelpMap() {
        return helpMap;
    }

    @Override
    public HostConsole getConsoleSender() {
        return console;
    }

    /** Runs a command line through the command map; an unknown command or a failure is told to the sender. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException {
        try {
            if (commandMap.dispatch(sender, commandLine)) return true;
        } catch (CommandException ex) {
            logger.log(Level.SEVERE, "Command exception: " + commandLine, ex.getCause() != null ? ex.getCause() : ex);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return createInventory(owner, type, type.getDefaultTitle());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        if (!type.isCreatable()) throw new IllegalArgumentException("InventoryType." + type + " cannot be used to create a inventory");
        if (type == InventoryType.BREWING) return new HostBrewerInventory(owner);
        if (type == InventoryType.WORKBENCH) return new HostCraftingInventory(owner);
        return new HostInventory(owner, type, type.getDefaultSize(), title);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size) {
        return createInventory(owner, size, InventoryType.CHEST.getDefaultTitle());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9 between 9 and 54 slots (got " + size + ")");
        }
        return new HostInventory(owner, InventoryType.CHEST, size, title);
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    @Override
    public Recipe getRecipe(NamespacedKey recipeKey) {
        return recipes.get(recipeKey);
    }

    @Override
    public Recipe getCraftingRecipe(ItemStack[] craftingMatrix, World world) {
        if (craftingMatrix.length != 9 && craftingMatrix.length != 4) {
            throw new IllegalArgumentException("The crafting matrix must have a length of 4 or 9");
        }
        return recipes.match(craftingMatrix);
    }

    @Override
    public boolean removeRecipe(NamespacedKey key) {
        return recipes.remove(key);
    }

    @Override
    public int broadcastMessage(String message) {
        Collection<HostPlayer> online = getOnlinePlayers();
        for (HostPlayer p : online) p.sendMessage(message);
        console.sendMessage(message);
        return online.size();
    }

    @Override
    public int broadcast(String message, String permission) {
        int count = 0;
        for (HostPlayer p : getOnlinePlayers()) {
            if (p.hasPermission(permission)) {
                p.sendMessage(message);
                count++;
            }
        }
        console.sendMessage(message);
        return count;
    }

    @Override
    public int broadcast(Component message) {
        return broadcastMessage(HostConsole.plain(message));
    }

    @Override
    public boolean isPrimaryThread() {
        return Thread.currentThread() == primaryThread;
    }

    @Override
    public boolean isStopping() {
        return stopping;
    }

    /** The mean time (ms) the last (up to 100) ticks took. */
    @Override
    public double getAverageTickTime() {
        synchronized (tickNanos) {
            int n = (int) Math.min(ticks, tickNanos.length);
            if (n == 0) return 0;
            long sum = 0;
            for (int i = 0; i < n; i++) sum += tickNanos[i];
            return sum / (double) n / 1_000_000.0;
        }
    }

    @Override
    public Logger getLogger() {
        return logger;
    }
}
