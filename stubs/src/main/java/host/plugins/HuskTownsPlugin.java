// Stand-in for the HuskTowns plugin: users, towns with members by role weight (mayor highest) and claimed chunks.
package host.plugins;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.william278.husktowns.town.Member;
import net.william278.husktowns.town.Role;
import net.william278.husktowns.town.Town;
import net.william278.husktowns.user.User;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

/** HuskTowns: users and towns behind net.william278.husktowns.api. */
public class HuskTownsPlugin extends JavaPlugin {
    /** Role weights: resident, trustee, mayor. */
    public static final int RESIDENT = 1;
    public static final int TRUSTEE = 2;
    public static final int MAYOR = 3;
    private static final Map<Integer, String> ROLE_NAMES = Map.of(RESIDENT, "Resident", TRUSTEE, "Trustee", MAYOR, "Mayor");
    private static volatile HuskTownsPlugin instance;
    private final Map<UUID, User> users = new ConcurrentHashMap<>();
    private final Map<String, Town> towns = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        instance = this;
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** The enabled HuskTowns stand-in. */
    public static HuskTownsPlugin get() {
        HuskTownsPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("HuskTowns is not enabled");
        }
        return p;
    }

    public Map<UUID, User> users() {
        return users;
    }

    /** The town holding the user, with the user's role. */
    public Optional<Member> membership(User user) {
        return towns.values().stream().filter(t -> t.getMembers().containsKey(user.getUuid())).findFirst()
                .map(t -> {
                    int w = t.getMembers().get(user.getUuid());
                    return new Member(user, t, new Role(w, ROLE_NAMES.getOrDefault(w, "Role " + w)));
                });
    }

    // ---- helpers for tests and host verbs ----

    /** The user for a player, registered on first use. */
    public static User user(OfflinePlayer player) {
        return get().users.computeIfAbsent(player.getUniqueId(), u -> new User(u, player.getName()));
    }

    /** Creates a town with the player as mayor. */
    public static Town createTown(String name, OfflinePlayer mayor) {
        Town town = new Town(name);
        get().towns.put(name.toLowerCase(), town);
        join(town, mayor, MAYOR);
        return town;
    }

    /** Puts the player in the town with a role weight (leaving any other town). */
    public static void join(Town town, OfflinePlayer player, int roleWeight) {
        User u = user(player);
        get().towns.values().forEach(t -> t.getMembers().remove(u.getUuid()));
        town.getMembers().put(u.getUuid(), roleWeight);
    }

    /** Claims the chunk holding a location for the town. */
    public static void claim(Town town, Location loc) {
        town.getClaims().add((loc.getWorld() == null ? "" : loc.getWorld().getName()) + ":" + (loc.getBlockX() >> 4) + ":" + (loc.getBlockZ() >> 4));
    }
}
