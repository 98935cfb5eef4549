/*
 * Counts bucket use per player for lava and water only; other buckets, such as milk, add nothing.
 * Each counted empty or fill adds 1 to three statistics: the fluid-specific one, emptied or
 * filled, and total bucket actions. The updates run asynchronously on a chain named by the
 * player's UUID.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.jetbrains.annotations.NotNull;

public class BucketEvents implements Listener {

    @EventHandler
    public void onEmptyBucket(@NotNull PlayerBucketEmptyEvent event) {
        java.util.UUID uuid = event.getPlayer().getUniqueId();
        // Only lava and water are counted, by the bucket emptied: the block is not filled yet.
        if(event.getBucket().equals(Material.LAVA_BUCKET)){
            PluginManager.newSharedChain(uuid.toString()).async(() -> {
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.LAVA_PLACED.name(), RStat.LAVA_PLACED.getType(), "LAVA_BUCKET", 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.BUCKETS_EMPTIED.name(), RStat.BUCKETS_EMPTIED.getType(), "BUCKET", 1);
                // Both handlers add to BUCKET_ACTIONS, so it sums all counted actions: two lava
                // empties and one water fill give 3.
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.BUCKET_ACTIONS.name(), RStat.BUCKET_ACTIONS.getType(), "BUCKET", 1);
            }).execute();
        }
        if(event.getBucket().equals(Material.WATER_BUCKET)){
            PluginManager.newSharedChain(uuid.toString()).async(() -> {
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.WATER_PLACED.name(), RStat.WATER_PLACED.getType(), "WATER_BUCKET", 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.BUCKETS_EMPTIED.name(), RStat.BUCKETS_EMPTIED.getType(), "BUCKET", 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.BUCKET_ACTIONS.name(), RStat.BUCKET_ACTIONS.getType(), "BUCKET", 1);
            }).execute();
        }
    }

    @EventHandler
    public void onFillBucket(@NotNull PlayerBucketFillEvent event){
        java.util.UUID uuid = event.getPlayer().getUniqueId();
        // Filling is judged by the fluid block clicked rather than by the bucket item.
        if(event.getBlock().getType().equals(Material.LAVA)){
            PluginManager.newSharedChain(uuid.toString()).async(() -> {
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.LAVA_GATHERED.name(), RStat.LAVA_GATHERED.getType(), "LAVA_BUCKET", 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.BUCKETS_FILLED.name(), RStat.BUCKETS_FILLED.getType(), "BUCKET", 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.BUCKET_ACTIONS.name(), RStat.BUCKET_ACTIONS.getType(), "BUCKET", 1);
            }).execute();
        }
        if(event.getBlock().getType().equals(Material.WATER)){
            PluginManager.newSharedChain(uuid.toString()).async(() -> {
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.WATER_GATHERED.name(), RStat.WATER_GATHERED.getType(), "WATER_BUCKET", 1);
                // BUCKETS_FILLED rises for both fluids, so it equals LAVA_GATHERED plus
                // WATER_GATHERED.
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.BUCKETS_FILLED.name(), RStat.BUCKETS_FILLED.getType(), "BUCKET", 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.BUCKET_ACTIONS.name(), RStat.BUCKET_ACTIONS.getType(), "BUCKET", 1);
            }).execute();
        }
    }
}
