// Stand-in for the Bukkit API (org.bukkit.enchantments.Enchantment): the enchantments the plugin names, looked up by key.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public abstract class Enchantment implements Keyed {
    private static final Map<NamespacedKey, Enchantment> BY_KEY = new LinkedHashMap<>();

    /**
     * Only these three enchantments exist in this stub, so getByKey, getByName and values find no
     * others, unlike Bukkit's full set.
     */
    public static final Enchantment LURE = register("LURE", "lure", 3);
    public static final Enchantment MENDING = register("MENDING", "mending", 1);
    public static final Enchantment SOUL_SPEED = register("SOUL_SPEED", "soul_speed", 3);

    private final NamespacedKey key;

    public Enchantment(NamespacedKey key) {
        this.key = key;
    }

    private static Enchantment register(String name, String key, int maxLevel) {
        Enchantment e = new Simple(NamespacedKey.minecraft(key), name, maxLevel);
        BY_KEY.put(e.getKey(), e);
        return e;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    /** The Bukkit constant name, such as "LURE". */
    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public static Enchantment getByKey(NamespacedKey key) {
        return key == null ? null : BY_KEY.get(key);
    }

    public static Enchantment getByName(String name) {
        return BY_KEY.values().stream().filter(e -> e.getName().equals(name)).findFirst().orElse(null);
    }

    public static Enchantment[] values() {
        return BY_KEY.values().toArray(new Enchantment[0]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Enchantment e && key.equals(e.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Enchantment[" + key + ", " + getName() + "]";
    }

    private static final class Simple extends Enchantment {
        private final String name;
        private final int maxLevel;

        Simple(NamespacedKey key, String name, int maxLevel) {
            super(key);
            this.name = name;
            this.maxLevel = maxLevel;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getMaxLevel() {
            return maxLevel;
        }

        @Override
        public int getStartLevel() {
            return 1;
        }
    }
}
