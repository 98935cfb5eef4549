// Stand-in server part: an offline player the host never saw (name and UUID only, no statistics).
package host;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import java.util.UUID;

/** A player that never joined the stand-in server. */
public class HostOfflinePlayer implements OfflinePlayer {
    private final String name;
    private final UUID uniqueId;

    /** @param name the name, or null when only the UUID is known */
    public HostOfflinePlayer(String name, UUID uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public Player getPlayer() {
        return null;
    }

    @Override
    public boolean hasPlayedBefore() {
        return false;
    }

    @Override
    public long getFirstPlayed() {
        return 0;
    }

    @Override
    public long getLastPlayed() {
        return 0;
    }

    @Override
    public long getLastSeen() {
        return 0;
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public void setOp(boolean value) {
        // Unlike Bukkit, which lets setOp change the operator list for an offline player, this
        // stub throws.
        throw new UnsupportedOperationException("The host keeps operators only for players that joined");
    }

    private static UnsupportedOperationException noData() {
        return new UnsupportedOperationException("The host keeps statistics only for players that joined");
    }

    @Override
    public int getStatistic(Statistic statistic) {
        // Gives 0 without the null and type checks that Bukkit applies.
        return 0;
    }

    @Override
    public int getStatistic(Statistic statistic, Material material) {
        return 0;
    }

    @Override
    public int getStatistic(Statistic statistic, EntityType entityType) {
        return 0;
    }

    @Override
    public void setStatistic(Statistic statistic, int value) {
        // Bukkit saves statistics of offline players; in this stub every setter and incrementer
        // throws.
        throw noData();
    }

    @Override
    public void setStatistic(Statistic statistic, Material material, int value) {
        throw noData();
    }

    @Override
    public void setStatistic(Statistic statistic, EntityType entityType, int value) {
        throw noData();
    }

    @Override
    public void incrementStatistic(Statistic statistic, int amount) {
        throw noData();
    }

    @Override
    public void incrementStatistic(Statistic statistic, Material material, int amount) {
        throw noData();
    }

    @Override
    public void incrementStatistic(Statistic statistic, EntityType entityType, int amount) {
        throw noData();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OfflinePlayer other && uniqueId.equals(other.getUniqueId());
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
