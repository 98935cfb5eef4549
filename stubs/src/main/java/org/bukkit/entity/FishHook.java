// Stand-in for the Bukkit API (org.bukkit.entity.FishHook): the bobber of a cast fishing rod.
package org.bukkit.entity;

public interface FishHook extends Entity {
    int getMinLureTime();

    void setMinLureTime(int ticks);

    int getMaxLureTime();

    void setMaxLureTime(int ticks);
}
