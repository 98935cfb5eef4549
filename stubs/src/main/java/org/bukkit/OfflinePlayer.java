// Stand-in for the Bukkit/Paper API (org.bukkit.OfflinePlayer): a player known to the server, online or not.
package org.bukkit;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.permissions.ServerOperator;

import java.util.UUID;

/**
 * Unlike Bukkit's OfflinePlayer, this stub extends only ServerOperator, not AnimalTamer or
 * ConfigurationSerializable.
 */
public interface OfflinePlayer extends ServerOperator {
    String getName();

    UUID getUniqueId();

    boolean isOnline();

    Player getPlayer();

    boolean hasPlayedBefore();

    long getFirstPlayed();

    long getLastPlayed();

    long getLastSeen();

    int getStatistic(Statistic statistic);

    int getStatistic(Statistic statistic, Material material);

    int getStatistic(Statistic statistic, EntityType entityType);

    void setStatistic(Statistic statistic, int value);

    void setStatistic(Statistic statistic, Material material, int value);

    void setStatistic(Statistic statistic, EntityType entityType, int value);

    void incrementStatistic(Statistic statistic, int amount);

    void incrementStatistic(Statistic statistic, Material material, int amount);

    void incrementStatistic(Statistic statistic, EntityType entityType, int amount);
}
