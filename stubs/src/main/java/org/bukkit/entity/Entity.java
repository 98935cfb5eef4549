// Stand-in for the Bukkit API (org.bukkit.entity.Entity): an entity in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.persistence.PersistentDataHolder;
import org.bukkit.util.BoundingBox;

import java.util.List;
import java.util.UUID;

/**
 * Extends only CommandSender and PersistentDataHolder, whereas Bukkit's Entity is also Metadatable
 * and Nameable, where getCustomName comes from.
 */
public interface Entity extends CommandSender, PersistentDataHolder {
    Location getLocation();

    World getWorld();

    EntityType getType();

    UUID getUniqueId();

    BoundingBox getBoundingBox();

    List<Entity> getNearbyEntities(double x, double y, double z);

    float getFallDistance();

    void setFallDistance(float distance);

    EntityDamageEvent getLastDamageCause();

    void setLastDamageCause(EntityDamageEvent event);

    String getCustomName();

    void setCustomName(String name);

    void remove();

    boolean isValid();
}
