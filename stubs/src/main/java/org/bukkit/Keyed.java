// Stand-in for the Bukkit API (org.bukkit.Keyed): an object identified by a namespaced key.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}
