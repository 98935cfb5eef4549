// Stand-in for the Bukkit/Paper API (org.bukkit.event.Event): the base of every event.
package org.bukkit.event;

import org.bukkit.Bukkit;

public abstract class Event {
    private String name;
    private final boolean async;

    public Event() {
        this(false);
    }

    public Event(boolean isAsync) {
        this.async = isAsync;
    }

    /** Calls this event through the plugin manager; true when it was not cancelled. */
    public boolean callEvent() {
        Bukkit.getPluginManager().callEvent(this);
        return !(this instanceof Cancellable) || !((Cancellable) this).isCancelled();
    }

    public String getEventName() {
        if (name == null) name = getClass().getSimpleName();
        return name;
    }

    public abstract HandlerList getHandlers();

    public final boolean isAsynchronous() {
        return async;
    }

    /** Outcome of an event for the default behaviour. */
    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
