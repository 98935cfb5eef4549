// Stand-in for the LuckPerms plugin: groups (permission, weight, prefix/suffix nodes) and users (group, prefix/suffix nodes) behind the served LuckPerms API, as Proxies;
// the server asks it for players' permissions.
package host.plugins;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.data.DataMutateResult;
import net.luckperms.api.model.data.NodeMap;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.group.GroupManager;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.NodeBuilderRegistry;
import net.luckperms.api.node.types.InheritanceNode;
import net.luckperms.api.node.types.PermissionNode;
import net.luckperms.api.node.types.PrefixNode;
import net.luckperms.api.node.types.SuffixNode;
import net.luckperms.api.node.types.WeightNode;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

/** LuckPerms: groups and users in memory, served through LuckPermsProvider. */
public class LuckPermsPlugin extends JavaPlugin {
    private static final Map<String, Class<?>> NODES = Map.of("permission", PermissionNode.class,
            "inheritance", InheritanceNode.class, "prefix", PrefixNode.class, "suffix", SuffixNode.class, "weight", WeightNode.class);
    private static final Map<String, Class<?>> BUILDERS = Map.of("permission", PermissionNode.Builder.class,
            "inheritance", InheritanceNode.Builder.class, "prefix", PrefixNode.Builder.class,
            "suffix", SuffixNode.Builder.class, "weight", WeightNode.Builder.class);
    private static volatile LuckPermsPlugin instance;
    private final Map<String, Holder> groups = new ConcurrentHashMap<>();
    private final Map<UUID, Holder> users = new ConcurrentHashMap<>();

    /** A node: kind, LuckPerms key, value, and its text (permission, group, prefix...) and number (priority, weight). */
    record Spec(String kind, String key, boolean value, String text, int number) {
    }

    /** A group (uuid null) or a user, with its own nodes and its API view. */
    final class Holder {
        final String name;
        final UUID uuid;
        final Set<Node> nodes = Collections.synchronizedSet(new LinkedHashSet<>());
        final Object view;

        Holder(String name, UUID uuid) {
            this.name = name;
            this.uuid = uuid;
            Map<String, Proxies.Body> b = Proxies.bodies();
            b.put("data", a -> nodeMap(this));
            b.put("getNodes/0", a -> snapshot(this));
            b.put("getName", a -> name);
            b.put("getUsername", a -> name);
            b.put("getUniqueId", a -> uuid);
            b.put("getWeight", a -> specs(this).stream().filter(s -> s.kind().equals("weight"))
                    .mapToInt(Spec::number).boxed().findFirst().map(OptionalInt::of).orElse(OptionalInt.empty()));
            this.view = uuid == null ? Proxies.of(Group.class, this, b) : Proxies.of(User.class, this, b);
        }
    }

    @Override
    public void onEnable() {
        instance = this;
        group("default", true);
        Map<String, Proxies.Body> gm = Proxies.bodies();
        gm.put("createAndLoadGroup", a -> CompletableFuture.completedFuture(group((String) a[0], true).view));
        gm.put("loadGroup", a -> CompletableFuture.completedFuture(Optional.ofNullable(view(group((String) a[0], false)))));
        gm.put("getGroup", a -> view(group((String) a[0], false)));
        // Saving here only returns a finished future holding null, so nothing is stored and groups
        // are lost when the server stops, unlike LuckPerms, which writes the group to its storage.
        // The same holds for saveUser below.
        gm.put("saveGroup", a -> CompletableFuture.completedFuture(null));
        gm.put("getLoadedGroups", a -> groups.values().stream().map(h -> h.view).collect(Collectors.toSet()));
        Map<String, Proxies.Body> um = Proxies.bodies();
        // A user is never read from storage here: loading creates one in memory, placed in group
        // default, unlike LuckPerms, which loads saved data from its storage.
        um.put("loadUser", a -> CompletableFuture.completedFuture(user((UUID) a[0], true).view));
        um.put("getUser", a -> view(user((UUID) a[0], Bukkit.getPlayer((UUID) a[0]) != null)));
        um.put("saveUser", a -> CompletableFuture.completedFuture(null));
        Map<String, Proxies.Body> nb = Proxies.bodies();
        for (String kind : BUILDERS.keySet()) {
            nb.put("for" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1), a -> builder(kind));
        }
        Map<String, Proxies.Body> lp = Proxies.bodies();
        GroupManager groupManager = Proxies.of(GroupManager.class, "groups", gm);
        UserManager userManager = Proxies.of(UserManager.class, "users", um);
        NodeBuilderRegistry registry = Proxies.of(NodeBuilderRegistry.class, "nodes", nb);
        lp.put("getGroupManager", a -> groupManager);
        lp.put("getUserManager", a -> userManager);
        lp.put("getNodeBuilderRegistry", a -> registry);
        Proxies.registerProvider(LuckPermsProvider.class, LuckPerms.class, Proxies.of(LuckPerms.class, "LuckPerms", lp));
    }

    @Override
    public void onDisable() {
        Proxies.registerProvider(LuckPermsProvider.class, LuckPerms.class, null);
        instance = null;
    }

    /** The enabled LuckPerms stand-in. */
    public static LuckPermsPlugin get() {
        LuckPermsPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("LuckPerms is not enabled");
        }
        return p;
    }

    private Holder group(String name, boolean create) {
        String key = name.toLowerCase();
        return create ? groups.computeIfAbsent(key, k -> new Holder(k, null)) : groups.get(key);
    }

    /** A user, created (in group default) when asked. */
    private Holder user(UUID uuid, boolean create) {
        return !create ? users.get(uuid) : users.computeIfAbsent(uuid, u -> {
            OfflinePlayer p = Bukkit.getOfflinePlayer(u);
            Holder h = new Holder(p == null ? null : p.getName(), u);
            h.nodes.add(node(new Spec("inheritance", "group.default", true, "default", 0)));
            return h;
        });
    }

    private static Object view(Holder h) {
        return h == null ? null : h.view;
    }

    private static List<Node> snapshot(Holder h) {
        synchronized (h.nodes) {
            return new ArrayList<>(h.nodes);
        }
    }

    private static List<Spec> specs(Holder h) {
        return snapshot(h).stream().map(n -> (Spec) Proxies.target(n)).toList();
    }

    private NodeMap nodeMap(Holder h) {
        Map<String, Proxies.Body> b = Proxies.bodies();
        b.put("toCollection", a -> snapshot(h));
        b.put("add/1", a -> h.nodes.add(own(a[0])) ? DataMutateResult.SUCCESS : DataMutateResult.FAIL_ALREADY_HAS);
        b.put("remove", a -> h.nodes.remove(own(a[0])) ? DataMutateResult.SUCCESS : DataMutateResult.FAIL_LACKS);
        b.put("clear/0", a -> {
            h.nodes.clear();
            return null;
        });
        b.put("clear/1", a -> {
            // Only the Predicate form of clear works in this stub; clearing by ContextSet throws,
            // whereas LuckPerms removes the nodes set in those contexts.
            if (!(a[0] instanceof Predicate<?> p)) {
                throw new UnsupportedOperationException("NodeMap.clear(ContextSet) is not in the stand-in");
            }
            @SuppressWarnings("unchecked")
            Predicate<Object> test = (Predicate<Object>) p;
            h.nodes.removeIf(test);
            return null;
        });
        return Proxies.of(NodeMap.class, h, b);
    }

    private static Node own(Object node) {
        if (!(Proxies.target(node) instanceof Spec)) {
            throw new UnsupportedOperationException("Node not built by the LuckPerms stand-in: " + node);
        }
        return (Node) node;
    }

    /** A node proxy of the spec's kind; nodes are equal when their specs are. */
    private static Node node(Spec s) {
        Map<String, Proxies.Body> b = Proxies.bodies();
        b.put("getKey", a -> s.key());
        b.put("getValue", a -> s.value());
        b.put("getPermission", a -> s.text());
        b.put("getGroupName", a -> s.text());
        b.put("getMetaValue", a -> s.text());
        b.put("getPriority", a -> s.number());
        b.put("getWeight", a -> s.number());
        b.put("toString", a -> s.key() + "=" + s.value());
        return (Node) Proxies.of(NODES.get(s.kind()), s, b);
    }

    /** A node builder of a kind: value/permission/group/prefix/suffix/priority/weight, then build(). */
    private static Object builder(String kind) {
        Object[] st = {true, null, 0};
        Object[] self = new Object[1];
        Map<String, Proxies.Body> b = Proxies.bodies();
        b.put("value", a -> {
            st[0] = a[0];
            return self[0];
        });
        Proxies.Body text = a -> {
            st[1] = a[0] instanceof Group g ? g.getName() : kind.equals("inheritance") ? ((String) a[0]).toLowerCase() : a[0];
            return self[0];
        };
        for (String m : List.of("permission", "group", "prefix", "suffix")) {
            b.put(m, text);
        }
        Proxies.Body number = a -> {
            st[2] = a[0];
            return self[0];
        };
        b.put("priority", number);
        b.put("weight", number);
        b.put("build", a -> {
            String t = (String) st[1];
            int n = (Integer) st[2];
            String key = switch (kind) {
                case "inheritance" -> "group." + t;
                case "prefix", "suffix" -> kind + "." + n + "." + t;
                case "weight" -> "weight." + n;
                default -> t;
            };
            if (t == null && !kind.equals("weight")) {
                throw new IllegalStateException("No " + kind + " set");
            }
            // The built node holds only kind, key, value, text and number, with no contexts or
            // expiry, so every node here applies in all contexts and never expires, unlike
            // LuckPerms nodes, which carry both.
            return node(new Spec(kind, key, (Boolean) st[0], t, n));
        });
        self[0] = Proxies.of(BUILDERS.get(kind), kind, b);
        return self[0];
    }

    /** The holder and every group it inherits (each once), the holder first. */
    private List<Holder> lineage(Holder h, List<Holder> out) {
        if (h != null && !out.contains(h)) {
            out.add(h);
            specs(h).stream().filter(s -> s.kind().equals("inheritance") && s.value())
                    .forEach(s -> lineage(group(s.text(), false), out));
        }
        return out;
    }

    // ---- helpers for tests and host verbs ----

    /**
     * The permission nodes that decide a player's permissions on a server with LuckPerms: the user's own, then those
     * of its groups (inherited through group nodes, the default group for every user), lower-case; none when
     * LuckPerms is not enabled.
     */
    public static Map<String, Boolean> permissions(UUID player) {
        LuckPermsPlugin p = instance;
        Map<String, Boolean> nodes = new LinkedHashMap<>();
        if (p == null) return nodes;
        // Permissions are read only from the user's own and inherited permission nodes, with the
        // first holder in the lineage winning; contexts are not checked, as these nodes have none.
        p.lineage(p.user(player, true), new ArrayList<>()).forEach(h -> specs(h).stream().filter(s -> s.kind().equals("permission"))
                .forEach(s -> nodes.putIfAbsent(s.text().toLowerCase(Locale.ROOT), s.value())));
        return nodes;
    }

    /** A group's own permissions set to true. */
    public static Collection<String> groupPermissions(String group) {
        Holder g = get().group(group, false);
        return g == null ? List.of() : specs(g).stream().filter(s -> s.kind().equals("permission") && s.value()).map(Spec::text).toList();
    }

    /** Names of the groups a player is in directly. */
    public static Collection<String> userGroups(UUID player) {
        return specs(get().user(player, true)).stream().filter(s -> s.kind().equals("inheritance") && s.value()).map(Spec::text).toList();
    }

    /** A player's prefix or suffix ("prefix"/"suffix"): the highest-priority one on the user or its groups, "" if none. */
    public static String chatMeta(UUID player, String kind) {
        LuckPermsPlugin p = get();
        return p.lineage(p.user(player, true), new ArrayList<>()).stream().flatMap(h -> specs(h).stream())
                .filter(s -> s.kind().equals(kind) && s.value()).max((x, y) -> Integer.compare(x.number(), y.number()))
                .map(Spec::text).orElse("");
    }
}
