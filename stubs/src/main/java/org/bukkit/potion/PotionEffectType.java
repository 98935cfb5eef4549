// Stand-in for the Bukkit API (org.bukkit.potion.PotionEffectType): the status effect kinds the plugin names.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

/**
 * Only fourteen effect kinds are registered, so values(), getByName and getByKey know just these.
 * Bukkit's class also has kinds such as WITHER and ABSORPTION, which give null here.
 */
public abstract class PotionEffectType implements Keyed {
    private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

    public static final PotionEffectType SPEED = register("SPEED", "speed", false);
    public static final PotionEffectType SLOW = register("SLOW", "slowness", false);
    public static final PotionEffectType INCREASE_DAMAGE = register("INCREASE_DAMAGE", "strength", false);
    public static final PotionEffectType HEAL = register("HEAL", "instant_health", true);
    public static final PotionEffectType HARM = register("HARM", "instant_damage", true);
    public static final PotionEffectType JUMP = register("JUMP", "jump_boost", false);
    public static final PotionEffectType REGENERATION = register("REGENERATION", "regeneration", false);
    public static final PotionEffectType FIRE_RESISTANCE = register("FIRE_RESISTANCE", "fire_resistance", false);
    public static final PotionEffectType WATER_BREATHING = register("WATER_BREATHING", "water_breathing", false);
    public static final PotionEffectType INVISIBILITY = register("INVISIBILITY", "invisibility", false);
    public static final PotionEffectType NIGHT_VISION = register("NIGHT_VISION", "night_vision", false);
    public static final PotionEffectType WEAKNESS = register("WEAKNESS", "weakness", false);
    public static final PotionEffectType POISON = register("POISON", "poison", false);
    public static final PotionEffectType SLOW_FALLING = register("SLOW_FALLING", "slow_falling", false);

    private final NamespacedKey key;

    protected PotionEffectType(NamespacedKey key) {
        this.key = key;
    }

    private static PotionEffectType register(String name, String key, boolean instant) {
        PotionEffectType t = new Simple(NamespacedKey.minecraft(key), name, instant);
        BY_NAME.put(name, t);
        return t;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    /** The Bukkit constant name, such as "SPEED". */
    public abstract String getName();

    public abstract boolean isInstant();

    public PotionEffect createEffect(int duration, int amplifier) {
        return new PotionEffect(this, isInstant() ? 1 : duration, amplifier);
    }

    public static PotionEffectType getByName(String name) {
        // A null name gives null here, whereas Bukkit's getByName rejects a null name with an
        // exception.
        return name == null ? null : BY_NAME.get(name.toUpperCase(Locale.ROOT));
    }

    public static PotionEffectType getByKey(NamespacedKey key) {
        return BY_NAME.values().stream().filter(t -> t.key.equals(key)).findFirst().orElse(null);
    }

    public static PotionEffectType[] values() {
        return BY_NAME.values().toArray(new PotionEffectType[0]);
    }

    @Override
    public String toString() {
        return "PotionEffectType[" + key + ", " + getName() + "]";
    }

    private static final class Simple extends PotionEffectType {
        private final String name;
        private final boolean instant;

        Simple(NamespacedKey key, String name, boolean instant) {
            super(key);
            this.name = name;
            this.instant = instant;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isInstant() {
            return instant;
        }
    }
}
