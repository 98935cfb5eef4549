// Stand-in for the MythicMobs API (io.lumine.mythic.bukkit.events.MythicMobDeathEvent): a mythic mob died, maybe killed by a living entity.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.core.mobs.ActiveMob;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired when a mythic mob dies. */
public class MythicMobDeathEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private final ActiveMob mob;
    private final Entity entity;
    private final LivingEntity killer;

    public MythicMobDeathEvent(ActiveMob mob, Entity entity, LivingEntity killer) {
        this.mob = mob;
        this.entity = entity;
        this.killer = killer;
    }

    public ActiveMob getMob() {
        return mob;
    }

    public MythicMob getMobType() {
        return mob.getType();
    }

    public Entity getEntity() {
        return entity;
    }

    /** The killer, or null. */
    public LivingEntity getKiller() {
        return killer;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
