// Stand-in for the Bukkit API (org.bukkit.persistence.PersistentDataContainer): custom values stored under namespaced keys.
package org.bukkit.persistence;

import java.util.Set;

import org.bukkit.NamespacedKey;

public interface PersistentDataContainer {
    <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value);

    /** True when a value is stored under the key whose primitive type matches the given type. */
    <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type);

    /** True when any value is stored under the key. */
    boolean has(NamespacedKey key);

    <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type);

    <T, Z> Z getOrDefault(NamespacedKey key, PersistentDataType<T, Z> type, Z defaultValue);

    Set<NamespacedKey> getKeys();

    void remove(NamespacedKey key);

    boolean isEmpty();

    PersistentDataAdapterContext getAdapterContext();
}
