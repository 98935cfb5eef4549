// Stand-in for TaskChain 3.7.2 (co.aikar.taskchain.TaskChainFactory): makes chains; shared chains of one name run one after another.
package co.aikar.taskchain;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Creates chains bound to a plugin; keeps the queues of shared chains by name. */
public class TaskChainFactory {

    final Plugin plugin;
    private final Map<String, Deque<TaskChain<?>>> shared = new HashMap<>();

    protected TaskChainFactory(Plugin plugin) {
        this.plugin = plugin;
    }

    public <T> TaskChain<T> newChain() {
        return new TaskChain<>(this, null);
    }

    /** A chain that, once executed, waits until earlier chains of the same name have finished. */
    public <T> TaskChain<T> newSharedChain(String name) {
        return new TaskChain<>(this, name);
    }

    /** Queues a shared chain; true when it may start now. */
    boolean enqueue(String name, TaskChain<?> chain) {
        synchronized (shared) {
            Deque<TaskChain<?>> queue = shared.computeIfAbsent(name, k -> new ArrayDeque<>());
            queue.addLast(chain);
            return queue.size() == 1;
        }
    }

    /** Removes a finished shared chain and gives the next one of that name, if any. */
    TaskChain<?> finished(String name) {
        synchronized (shared) {
            Deque<TaskChain<?>> queue = shared.get(name);
            if (queue == null) return null;
            queue.pollFirst();
            if (queue.isEmpty()) {
                shared.remove(name);
                return null;
            }
            return queue.peekFirst();
        }
    }
}
