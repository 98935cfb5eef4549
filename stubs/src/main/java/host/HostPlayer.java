// Stand-in server part: a player of the host (name, stable UUID, op and permission nodes, LuckPerms' nodes when it is
// enabled, messages, inventories, experience, statistics, location); what it is sent is printed as "[to <name>] <text>".
package host;

import host.plugins.LuckPermsPlugin;
import net.kyori.adventure.text.Component;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A player of the stand-in server; HostServer.addPlayer creates it and brings it online. */
public class HostPlayer extends HostLivingEntity implements Player {
    private final String name;
    private final Map<String, Boolean> permissions = new ConcurrentHashMap<>();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> statistics = new ConcurrentHashMap<>();
    private final HostPlayerInventory inventory;
    private final InventoryView craftingView;
    private volatile InventoryView openView;
    private volatile boolean op;
    private volatile boolean online;
    private boolean playedBefore;
    private long firstPlayed;
    private long lastPlayed;
    private long lastSeen;
    private String displayName;
    private boolean sneaking;
    private ItemStack cursor;
    private FishHook fishHook;
    private int level;
    private float exp;
    private int totalExperience;

    /** The UUID an offline-mode server gives the name. */
    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Creates an offline player of that name at the given location; HostServer.addPlayer brings it online. */
    public HostPlayer(String name, Location location) {
        super(EntityType.PLAYER, location, offlineUuid(name));
        this.name = name;
        this.displayName = name;
        this.inventory = new HostPlayerInventory(this);
        this.craftingView = new HostInventoryView(this, new HostInventory(this, InventoryType.CRAFTING, 5, "Crafting"), inventory, "Crafting");
        this.openView = craftingView;
    }

    // --- host controls -------------------------------------------------------------------------------------------

    /** Marks the player online (on join) or offline (on quit); joining sets the first/last played times. */
    public void setOnline(boolean online) {
        long now = System.currentTimeMillis();
        if (online) {
            if (firstPlayed == 0) firstPlayed = now;
            lastPlayed = now;
        } else {
            if (this.online) playedBefore = true;
            openView = craftingView;
        }
        lastSeen = now;
        this.online = online;
    }

    /** Marks that the player has joined before (after the first join event). */
    public void setPlayedBefore(boolean playedBefore) {
        this.playedBefore = playedBefore;
    }

    /** Sets (true/false) a permission node for this player. */
    public void setPermission(String node, boolean value) {
        permissions.put(node.toLowerCase(Locale.ROOT), value);
    }

    /** Removes a permission node, so it falls back to its default (op for unknown nodes). */
    public void unsetPermission(String node) {
        permissions.remove(node.toLowerCase(Locale.ROOT));
    }

    /** The nodes set on this player (lower case). */
    public Map<String, Boolean> getPermissionNodes() {
        return permissions;
    }

    /** Everything this player was sent, oldest first, without colour codes. */
    public List<String> getMessages() {
        return messages;
    }

    /** Forgets the messages sent so far. */
    public void clearMessages() {
        messages.clear();
    }

    /** Sets or clears (null) the hook of the player's cast fishing rod. */
    public void setFishHook(FishHook hook) {
        this.fishHook = hook;
    }

    // --- identity and messages -----------------------------------------------------------------------------------

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name == null ? this.name : name;
    }

    @Override
    public Component displayName() {
        return Component.text(displayName);
    }

    @Override
    public void displayName(Component name) {
        // Only the plain text is kept, so colour and style are dropped and displayName() gives
        // back an unstyled text component, unlike Paper, which keeps the component.
        this.displayName = name == null ? this.name : HostConsole.plain(name);
    }

    @Override
    public void sendMessage(String message) {
        String text = HostConsole.strip(message);
        // Unlike a real server, which sends the message to the client, this stub records the text
        // with colour codes stripped and prints it to standard output.
        messages.add(text);
        System.out.println("[to " + name + "] " + text);
    }

    @Override
    public void sendMessage(Component message) {
        sendMessage(HostConsole.plain(message));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void sendMessage(net.kyori.adventure.identity.Identity source, Component message, net.kyori.adventure.audience.MessageType type) {
        // The source identity and the message type are ignored; the text is handled like any other
        // message.
        sendMessage(HostConsole.plain(message));
    }

    @Override
    public Player.Spigot spigot() {
        // Only sendMessage(BaseComponent...) is overridden, so the other Player.Spigot methods
        // keep the API's default bodies, which throw UnsupportedOperationException.
        return new Player.Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                HostPlayer.this.sendMessage(TextComponent.toPlainText(components));
            }
        };
    }

    @Override
    public void kickPlayer(String message) {
        if (online && Bukkit.getServer() instanceof HostServer server) server.removePlayer(this, true, message);
    }

    // --- op and permissions ------------------------------------------------------------------------------------

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        this.op = value;
    }

    @Override
    public boolean hasPermission(String name) {
        String lname = name.toLowerCase(Locale.ROOT);
        Boolean value = effective(lname);
        if (value != null) return value;
        Permission perm = Bukkit.getPluginManager().getPermission(lname);
        return perm != null ? perm.getDefault().getValue(op) : Permission.DEFAULT_PERMISSION.getValue(op);
    }

    /**
     * The value a set node gives (perm verb), else for a player who is not op the value of a LuckPerms node of the
     * player or its groups, else that of a child of a registered permission that the player holds by default.
     */
    private Boolean effective(String lname) {
        Boolean value = fromNodes(permissions, lname);
        if (value == null && !op) value = fromNodes(LuckPermsPlugin.permissions(getUniqueId()), lname);
        if (value != null || Bukkit.getServer() == null) return value;
        for (Permission perm : Bukkit.getPluginManager().getPermissions()) {
            String pname = perm.getName().toLowerCase(Locale.ROOT);
            if (permissions.containsKey(pname) || !perm.getDefault().getValue(op)) continue;
            Boolean v = childValue(pname, true, lname, new HashSet<>());
            if (v != null) return v;
        }
        return null;
    }

    /** The value nodes give: the node itself, else a child of a node (a false parent inverts its children). */
    private static Boolean fromNodes(Map<String, Boolean> nodes, String lname) {
        Boolean direct = nodes.get(lname);
        if (direct != null) return direct;
        for (Map.Entry<String, Boolean> e : nodes.entrySet()) {
            Boolean v = childValue(e.getKey(), e.getValue(), lname, new HashSet<>());
            if (v != null) return v;
        }
        return null;
    }

    private static Boolean childValue(String parent, boolean parentValue, String wanted, Set<String> seen) {
        if (!seen.add(parent)) return null;
        Permission perm = Bukkit.getServer() == null ? null : Bukkit.getPluginManager().getPermission(parent);
        if (perm == null) return null;
        for (Map.Entry<String, Boolean> child : perm.getChildren().entrySet()) {
            boolean value = child.getValue() == parentValue;
            String cname = child.getKey().toLowerCase(Locale.ROOT);
            if (cname.equals(wanted)) return value;
            Boolean deeper = childValue(cname, value, wanted, seen);
            if (deeper != null) return deeper;
        }
        return null;
    }

    // --- offline player ------------------------------------------------------------------------------------------

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public long getFirstPlayed() {
        return firstPlayed;
    }

    @Override
    public long getLastPlayed() {
        return lastPlayed;
    }

    @Override
    public long getLastSeen() {
        return online ? System.currentTimeMillis() : lastSeen;
    }

    // --- statistics ----------------------------------------------------------------------------------------------

    private static String key(Statistic statistic, Statistic.Type expected, Object sub) {
        if (statistic == null) throw new IllegalArgumentException("Statistic cannot be null");
        boolean ok = expected == Statistic.Type.ITEM
                ? statistic.getType() == Statistic.Type.ITEM || statistic.getType() == Statistic.Type.BLOCK
                : statistic.getType() == expected;
        if (!ok) throw new IllegalArgumentException("Statistic " + statistic + " is not of type " + expected);
        if (expected != Statistic.Type.UNTYPED && sub == null) throw new IllegalArgumentException("Sub-statistic cannot be null");
        return sub == null ? statistic.name() : statistic.name() + ":" + sub;
    }

    @Override
    public int getStatistic(Statistic statistic) {
        return statistics.getOrDefault(key(statistic, Statistic.Type.UNTYPED, null), 0);
    }

    @Override
    public int getStatistic(Statistic statistic, Material material) {
        return statistics.getOrDefault(key(statistic, Statistic.Type.ITEM, material), 0);
    }

    @Override
    public int getStatistic(Statistic statistic, EntityType entityType) {
        return statistics.getOrDefault(key(statistic, Statistic.Type.ENTITY, entityType), 0);
    }

    @Override
    public void setStatistic(Statistic statistic, int value) {
        setStat(key(statistic, Statistic.Type.UNTYPED, null), value);
    }

    @Override
    public void setStatistic(Statistic statistic, Material material, int value) {
        setStat(key(statistic, Statistic.Type.ITEM, material), value);
    }

    @Override
    public void setStatistic(Statistic statistic, EntityType entityType, int value) {
        setStat(key(statistic, Statistic.Type.ENTITY, entityType), value);
    }

    @Override
    public void incrementStatistic(Statistic statistic, int amount) {
        setStat(key(statistic, Statistic.Type.UNTYPED, null), getStatistic(statistic) + amount);
    }

    @Override
    public void incrementStatistic(Statistic statistic, Material material, int amount) {
        setStat(key(statistic, Statistic.Type.ITEM, material), getStatistic(statistic, material) + amount);
    }

    @Override
    public void incrementStatistic(Statistic statistic, EntityType entityType, int amount) {
        setStat(key(statistic, Statistic.Type.ENTITY, entityType), getStatistic(statistic, entityType) + amount);
    }

    private void setStat(String key, int value) {
        if (value < 0) throw new IllegalArgumentException("Value must be greater than or equal to 0");
        statistics.put(key, value);
    }

    // --- experience ----------------------------------------------------------------------------------------------

    @Override
    public float getExp() {
        return exp;
    }

    @Override
    public void setExp(float exp) {
        if (exp < 0 || exp > 1) throw new IllegalArgumentException("Experience progress must be between 0.0 and 1.0 (" + exp + ")");
        this.exp = exp;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        if (level < 0) throw new IllegalArgumentException("Experience level must not be negative (" + level + ")");
        this.level = level;
    }

    @Override
    public int getTotalExperience() {
        return totalExperience;
    }

    @Override
    public void setTotalExperience(int exp) {
        if (exp < 0) throw new IllegalArgumentException("Total experience points must not be negative (" + exp + ")");
        this.totalExperience = exp;
    }

    /** Adds (or with a negative amount takes) experience points, moving the level up or down as the game does. */
    @Override
    public synchronized void giveExp(int amount) {
        exp += (float) amount / getExpToLevel();
        totalExperience = Math.max(0, totalExperience + amount);
        while (exp < 0) {
            float points = exp * getExpToLevel();
            if (level > 0) {
                level--;
                exp = 1.0f + points / getExpToLevel();
            } else {
                exp = 0;
            }
        }
        while (exp >= 1.0f) {
            exp = (exp - 1.0f) * getExpToLevel();
            level++;
            exp /= getExpToLevel();
        }
    }

    @Override
    public int getExpToLevel() {
        if (level >= 30) return 112 + (level - 30) * 9;
        if (level >= 15) return 37 + (level - 15) * 5;
        return 7 + level * 2;
    }

    // --- inventories ---------------------------------------------------------------------------------------------

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView;
    }

    /** Opens the inventory above the player's own; fires nothing. */
    @Override
    public InventoryView openInventory(Inventory top) {
        String title = top instanceof HostInventory h ? h.getTitle() : top.getType().getDefaultTitle();
        // Unlike Bukkit, which fires InventoryOpenEvent, can be cancelled, and first closes any
        // open window with an InventoryCloseEvent, this stub just swaps the view.
        InventoryView view = new HostInventoryView(this, top, inventory, title);
        openView = view;
        return view;
    }

    @Override
    public void openInventory(InventoryView view) {
        if (view != null && view.getPlayer() == this) openView = view;
    }

    /** Closes an open window: fires InventoryCloseEvent, then shows the player's own inventory again. */
    @Override
    public void closeInventory() {
        InventoryView view = openView;
        if (view == craftingView) return;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        if (openView == view) openView = craftingView;
    }

    @Override
    public ItemStack getItemOnCursor() {
        return cursor == null ? new ItemStack(Material.AIR) : cursor;
    }

    @Override
    public void setItemOnCursor(ItemStack item) {
        this.cursor = item;
    }

    @Override
    public void updateInventory() {
        // the host has no client to resend to
    }

    @Override
    public void updateCommands() {
        // the host has no client to resend to
    }

    // --- the rest ------------------------------------------------------------------------------------------------

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    @Override
    public void setSneaking(boolean sneak) {
        this.sneaking = sneak;
    }

    @Override
    public boolean canSee(Player player) {
        // Always true, unlike Bukkit, which returns false for a player hidden from this one.
        return true;
    }

    @Override
    public FishHook getFishHook() {
        return fishHook;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // no client to play it on
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
        // no client to show it on
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        if (data != null && particle.getDataType() != Void.class && !particle.getDataType().isInstance(data)) {
            throw new IllegalArgumentException("data should be " + particle.getDataType() + " got " + data.getClass());
        }
    }

    @Override
    public String toString() {
        return "HostPlayer{name=" + name + "}";
    }
}
