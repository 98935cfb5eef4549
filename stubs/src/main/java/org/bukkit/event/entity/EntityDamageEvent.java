// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDamageEvent): an entity takes damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private final DamageCause cause;
    private double damage;
    private boolean cancelled;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        super(damagee);
        this.cause = cause;
        this.damage = damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    /**
     * The stub returns the base damage unchanged, while Bukkit's getFinalDamage sums the damage
     * modifiers, such as armour reduction, into the result.
     */
    public double getFinalDamage() {
        return damage;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    /** What caused the damage. */
    public enum DamageCause {
        /**
         * Only four of Bukkit's damage causes are here; others, such as FIRE or DROWNING, are
         * absent in this stub.
         */
        CUSTOM, ENTITY_ATTACK, FALL, LAVA
    }
}
