// Stand-in for the Bukkit API (org.bukkit.event.Cancellable): an event that can be cancelled.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
