// Stand-in for the Bukkit API (org.bukkit.event.entity.SpawnerSpawnEvent): a mob spawner spawns an entity.
package org.bukkit.event.entity;

import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

public class SpawnerSpawnEvent extends EntitySpawnEvent {
    private static final HandlerList HANDLERS = new HandlerList();
    private final CreatureSpawner spawner;

    public SpawnerSpawnEvent(Entity spawnee, CreatureSpawner spawner) {
        super(spawnee);
        this.spawner = spawner;
    }

    public CreatureSpawner getSpawner() {
        return spawner;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
