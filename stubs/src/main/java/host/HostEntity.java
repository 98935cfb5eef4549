// Stand-in server part: an entity in a host world (id, UUID, type, location, custom name, fall distance, data container).
package host;

import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.BoundingBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** An entity of the stand-in server; players, mobs, dropped items and hooks extend it. */
public class HostEntity implements Entity {
    private final UUID uniqueId;
    private final EntityType type;
    private final PersistentDataContainer data = new HostPersistentDataContainer();
    private Location location;
    private String customName;
    private float fallDistance;
    private EntityDamageEvent lastDamageCause;
    private boolean dead;

    /** Creates an entity of the given type at a copy of the location, with a random UUID. */
    public HostEntity(EntityType type, Location location) {
        this(type, location, UUID.randomUUID());
    }

    /** Creates an entity of the given type at a copy of the location, with the given UUID. */
    public HostEntity(EntityType type, Location location, UUID uniqueId) {
        this.type = type;
        this.location = location == null ? null : location.clone();
        this.uniqueId = uniqueId;
    }

    @Override
    public Location getLocation() {
        return location == null ? null : location.clone();
    }

    @Override
    public World getWorld() {
        return location == null ? null : location.getWorld();
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    /** The box around the location: 0.25 wide and high for a dropped item, else 0.6 wide and 1.8 high. */
    @Override
    public BoundingBox getBoundingBox() {
        // Two fixed boxes stand in for every type, so a player, mob or hook all get the 0.6 by 1.8
        // box, while the server sizes each entity from its own type's dimensions.
        double half = type == EntityType.DROPPED_ITEM ? 0.125 : 0.3;
        double height = type == EntityType.DROPPED_ITEM ? 0.25 : 1.8;
        return new BoundingBox(location.getX() - half, location.getY(), location.getZ() - half,
                location.getX() + half, location.getY() + height, location.getZ() + half);
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> out = new ArrayList<>();
        if (getWorld() == null) return out;
        for (Entity e : getWorld().getNearbyEntities(location, x, y, z)) {
            if (e != this) out.add(e);
        }
        return out;
    }

    @Override
    public float getFallDistance() {
        return fallDistance;
    }

    @Override
    public void setFallDistance(float distance) {
        this.fallDistance = distance;
    }

    @Override
    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    @Override
    public void setLastDamageCause(EntityDamageEvent event) {
        this.lastDamageCause = event;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void remove() {
        dead = true;
        if (getWorld() instanceof HostWorld world) world.removeEntity(this);
    }

    @Override
    public boolean isValid() {
        return !dead;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    @Override
    public String getName() {
        if (customName != null) return customName;
        // Built from the enum constant, so ZOMBIE_VILLAGER becomes "Zombie villager", which can
        // differ from the server's own entity names.
        String n = type.name().toLowerCase(Locale.ROOT).replace('_', ' ');
        return Character.toUpperCase(n.charAt(0)) + n.substring(1);
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    /** Non-player entities drop the messages they are sent. */
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public void sendMessage(String... messages) {
        for (String m : messages) sendMessage(m);
    }

    @Override
    public void sendMessage(Component message) {
        sendMessage(HostConsole.plain(message));
    }

    @Override
    public CommandSender.Spigot spigot() {
        return new CommandSender.Spigot() {
            @Override
            public void sendMessage(net.md_5.bungee.api.chat.BaseComponent... components) {
                HostEntity.this.sendMessage(net.md_5.bungee.api.chat.TextComponent.toPlainText(components));
            }
        };
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public void setOp(boolean value) {
        throw new UnsupportedOperationException("Cannot change operator status of an entity");
    }

    @Override
    public boolean hasPermission(String name) {
        Permission perm = Bukkit.getServer() == null ? null : Bukkit.getPluginManager().getPermission(name);
        // Only a registered default, or Permission.DEFAULT_PERMISSION for an unknown name, decides
        // here, unlike the server's entities, whose permissible base also reads attachments.
        return perm != null ? perm.getDefault().getValue(isOp()) : Permission.DEFAULT_PERMISSION.getValue(isOp());
    }

    @Override
    public boolean hasPermission(Permission perm) {
        return hasPermission(perm.getName());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + type + ", " + uniqueId + "}";
    }
}
