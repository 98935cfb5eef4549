// Stand-in server part: a living entity (killer, potion effects).
package host;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** A mob or player of the stand-in server. */
public class HostLivingEntity extends HostEntity implements LivingEntity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private Player killer;

    /** Creates a living entity of the given type at the location. */
    public HostLivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    /** Creates a living entity of the given type and UUID at the location. */
    public HostLivingEntity(EntityType type, Location location, UUID uniqueId) {
        super(type, location, uniqueId);
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public synchronized boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public synchronized Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }
}
