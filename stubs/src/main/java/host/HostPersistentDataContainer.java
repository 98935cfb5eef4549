// Stand-in server part: an in-memory PersistentDataContainer (values kept in their primitive form, by key).
package host;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataAdapterContext;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/** The data container of item meta, entities and block states in the stand-in server. */
public class HostPersistentDataContainer implements PersistentDataContainer, PersistentDataAdapterContext {
    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    @Override
    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
        if (key == null || type == null || value == null) {
            throw new IllegalArgumentException("key, type and value must not be null");
        }
        values.put(key, type.toPrimitive(value, this));
    }

    @Override
    public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
        Object v = values.get(key);
        return v != null && type.getPrimitiveType().isInstance(v);
    }

    @Override
    public boolean has(NamespacedKey key) {
        return values.containsKey(key);
    }

    @Override
    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        // Unlike Bukkit, which rejects a null key or type, get checks neither and answers null for
        // any key it does not hold.
        Object v = values.get(key);
        if (v == null) {
            return null;
        }
        if (!type.getPrimitiveType().isInstance(v)) {
            throw new IllegalArgumentException("The found tag instance (" + v.getClass().getSimpleName()
                    + ") cannot store " + type.getPrimitiveType().getSimpleName());
        }
        return type.fromPrimitive(type.getPrimitiveType().cast(v), this);
    }

    @Override
    public <T, Z> Z getOrDefault(NamespacedKey key, PersistentDataType<T, Z> type, Z defaultValue) {
        // Unlike Bukkit, whose getOrDefault goes through get and so throws
        // IllegalArgumentException when the stored value has another primitive type, this stub
        // gives the default in that case.
        Z v = has(key, type) ? get(key, type) : null;
        return v == null ? defaultValue : v;
    }

    @Override
    public Set<NamespacedKey> getKeys() {
        return new LinkedHashSet<>(values.keySet());
    }

    @Override
    public void remove(NamespacedKey key) {
        values.remove(key);
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public PersistentDataAdapterContext getAdapterContext() {
        return this;
    }

    @Override
    public PersistentDataContainer newPersistentDataContainer() {
        return new HostPersistentDataContainer();
    }

    /** A deep copy. */
    public HostPersistentDataContainer copy() {
        HostPersistentDataContainer c = new HostPersistentDataContainer();
        values.forEach((k, v) -> c.values.put(k, v instanceof HostPersistentDataContainer n ? n.copy()
                : v instanceof byte[] b ? b.clone() : v));
        return c;
    }

    /** The values by "namespace:key", for saving. */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((k, v) -> map.put(k.toString(), v instanceof HostPersistentDataContainer n ? n.serialize() : v));
        return map;
    }

    /** Rebuilds a container from {@link #serialize()}. */
    @SuppressWarnings("unchecked")
    public static HostPersistentDataContainer deserialize(Map<String, Object> map) {
        HostPersistentDataContainer c = new HostPersistentDataContainer();
        map.forEach((k, v) -> {
            NamespacedKey key = NamespacedKey.fromString(k);
            if (key != null) {
                c.values.put(key, v instanceof Map<?, ?> m ? deserialize((Map<String, Object>) m) : v);
            }
        });
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HostPersistentDataContainer c && values.equals(c.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
