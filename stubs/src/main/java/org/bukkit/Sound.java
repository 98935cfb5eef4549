// Stand-in for the Bukkit API (org.bukkit.Sound): the sounds the plugin plays.
package org.bukkit;

import java.util.Locale;

public enum Sound implements Keyed {
    ENTITY_PLAYER_LEVELUP;

    @Override
    public NamespacedKey getKey() {
        return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT).replace('_', '.'));
    }
}
