// Stand-in for the Bukkit API (org.bukkit.persistence.PersistentDataHolder): something carrying custom tagged data.
package org.bukkit.persistence;

public interface PersistentDataHolder {
    PersistentDataContainer getPersistentDataContainer();
}
