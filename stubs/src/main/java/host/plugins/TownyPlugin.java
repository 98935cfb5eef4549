// Stand-in for the Towny plugin: residents, towns with mayors and claimed chunks, nations, plot types and the plot-type change event.
package host.plugins;

import com.palmergames.bukkit.towny.event.PlotPreChangeTypeEvent;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.TownBlockType;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Towny: the universe of residents, towns, nations and town blocks behind com.palmergames.bukkit.towny. */
public class TownyPlugin extends JavaPlugin implements Listener {
    private static volatile TownyPlugin instance;
    private final Map<UUID, Resident> residents = new ConcurrentHashMap<>();
    private final Map<String, Town> towns = new ConcurrentHashMap<>();
    private final Map<String, TownBlock> blocks = new ConcurrentHashMap<>();
    private final Map<String, TownBlockType> types = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        types.put(TownBlockType.RESIDENTIAL.getName(), TownBlockType.RESIDENTIAL);
        instance = this;
        getServer().getPluginManager().registerEvents(this, this);
    }

    /** Towny registers every joining player as a resident. */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        resident(event.getPlayer());
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** The enabled Towny stand-in. */
    public static TownyPlugin get() {
        TownyPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("Towny is not enabled");
        }
        return p;
    }

    public Map<UUID, Resident> residents() {
        return residents;
    }

    /** Towns by lower-case name. */
    public Map<String, Town> towns() {
        return towns;
    }

    /** Plot types by lower-case name. */
    public Map<String, TownBlockType> types() {
        return types;
    }

    /** The claimed block holding a location, or null. */
    public TownBlock blockAt(Location loc) {
        return blocks.get(key(loc.getWorld() == null ? "" : loc.getWorld().getName(), loc.getBlockX() >> 4, loc.getBlockZ() >> 4));
    }

    /** A resident's town, or null. */
    public static Town townOf(Resident resident) {
        try {
            return resident.getTown();
        } catch (NotRegisteredException e) {
            return null;
        }
    }

    private static String key(String world, int x, int z) {
        return world + ":" + x + ":" + z;
    }

    // ---- helpers for tests and host verbs ----

    /** The resident for a player, registered on first use. */
    public static Resident resident(OfflinePlayer player) {
        return get().residents.computeIfAbsent(player.getUniqueId(), u -> new Resident(u, player.getName()));
    }

    /** Creates a town with the player as resident and mayor. */
    public static Town createTown(String name, OfflinePlayer mayor) {
        Town town = new Town(name);
        get().towns.put(name.toLowerCase(), town);
        Resident r = resident(mayor);
        r.setTown(town);
        town.setMayor(r);
        return town;
    }

    /** Makes the player a resident of the town. */
    public static Resident join(Town town, OfflinePlayer player) {
        Resident r = resident(player);
        r.setTown(town);
        return r;
    }

    /** Claims the chunk holding a location for the town. */
    public static TownBlock claim(Town town, Location loc) {
        String world = loc.getWorld() == null ? "" : loc.getWorld().getName();
        TownBlock block = new TownBlock(world, loc.getBlockX() >> 4, loc.getBlockZ() >> 4, town);
        get().blocks.put(key(world, block.getX(), block.getZ()), block);
        town.getTownBlocks().add(block);
        return block;
    }

    /** Founds a nation with the town as capital. */
    public static Nation createNation(String name, Town capital) {
        Nation nation = new Nation(name, capital);
        capital.setNation(nation);
        return nation;
    }

    /** A player sets the type of the plot at a location; fires PlotPreChangeTypeEvent; false if unclaimed, unknown type or cancelled. */
    public static boolean setPlotType(OfflinePlayer player, Location loc, String type) {
        TownBlock block = get().blockAt(loc);
        TownBlockType t = get().types.get(type.toLowerCase());
        if (block == null || t == null) {
            return false;
        }
        PlotPreChangeTypeEvent event = new PlotPreChangeTypeEvent(t, block, resident(player));
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        block.setType(t);
        return true;
    }
}
