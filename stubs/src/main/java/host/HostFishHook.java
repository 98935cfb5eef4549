// Stand-in server part: the bobber of a player's cast fishing rod (lure times in ticks).
package host;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FishHook;

/** A fishing hook of the stand-in server. */
public class HostFishHook extends HostEntity implements FishHook {
    private int minLureTime = 20;
    private int maxLureTime = 80;

    /** Casts a hook at the location. */
    public HostFishHook(Location location) {
        super(EntityType.FISHING_HOOK, location);
    }

    @Override
    public int getMinLureTime() {
        return minLureTime;
    }

    @Override
    public void setMinLureTime(int ticks) {
        this.minLureTime = ticks;
    }

    @Override
    public int getMaxLureTime() {
        return maxLureTime;
    }

    @Override
    public void setMaxLureTime(int ticks) {
        this.maxLureTime = ticks;
    }
}
