// Stand-in for the MythicMobs plugin: mob types, entities marked as mythic mobs of a type, and their death event.
package host.plugins;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;
import io.lumine.mythic.core.mobs.ActiveMob;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.java.JavaPlugin;

/** MythicMobs: the mob types and active mobs behind io.lumine.mythic. */
public class MythicMobsPlugin extends JavaPlugin {
    private static volatile MythicMobsPlugin instance;
    private final Map<String, MythicMob> types = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<UUID, ActiveMob> active = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        instance = this;
        defineMob("SkeletonKing", "SKELETON");
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** The enabled MythicMobs stand-in. */
    public static MythicMobsPlugin get() {
        MythicMobsPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("MythicMobs is not enabled");
        }
        return p;
    }

    /** Mob types by internal name. */
    public Map<String, MythicMob> types() {
        return types;
    }

    /** Active mobs by entity UUID. */
    public Map<UUID, ActiveMob> active() {
        return active;
    }

    // ---- helpers for tests and host verbs ----

    /** Defines a mob type on a base entity type (e.g. "SkeletonKing", "SKELETON"). */
    public static MythicMob defineMob(String internalName, String entityType) {
        MythicMob mob = new MythicMob(internalName, entityType);
        get().types.put(internalName, mob);
        return mob;
    }

    /** Marks an entity as a mythic mob of a defined type. */
    public static ActiveMob markMythic(Entity entity, String type) {
        ActiveMob mob = new ActiveMob(entity.getUniqueId(), get().types.get(type));
        get().active.put(entity.getUniqueId(), mob);
        return mob;
    }

    /** A mythic mob dies: fires MythicMobDeathEvent and forgets it; false if the entity is no mythic mob. */
    public static boolean kill(Entity entity, LivingEntity killer) {
        ActiveMob mob = get().active.remove(entity.getUniqueId());
        if (mob == null) {
            return false;
        }
        StandIns.fire(get(), new MythicMobDeathEvent(mob, entity, killer));
        return true;
    }
}
