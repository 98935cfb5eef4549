// Stand-in for TaskChain 3.7.2 (co.aikar.taskchain.TaskChainFactory): makes chains; shared chains of one name run one
// after another; async steps run on the factory's own thread pool, sync steps and delays on the server's scheduler.
package co.aikar.taskchain;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Creates chains bound to a plugin; keeps the queues of shared chains by name and the pool of async steps. */
public class TaskChainFactory {

    private static final AtomicInteger inFlight = new AtomicInteger();
    final Plugin plugin;
    private final Map<String, Deque<TaskChain<?>>> shared = new HashMap<>();
    private final ThreadPoolExecutor pool;

    protected TaskChainFactory(Plugin plugin) {
        this.plugin = plugin;
        AtomicInteger n = new AtomicInteger();
        this.pool = (ThreadPoolExecutor) Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "TaskChainAsyncQueue Thread " + n.getAndIncrement());
            t.setDaemon(true);
            return t;
        });
    }

    public <T> TaskChain<T> newChain() {
        return new TaskChain<>(this, null);
    }

    /** A chain that, once executed, waits until earlier chains of the same name have finished. */
    public <T> TaskChain<T> newSharedChain(String name) {
        return new TaskChain<>(this, name);
    }

    /**
     * Stops the async pool: waits up to the timeout for the steps in flight; steps posted later run on the
     * thread that posts them.
     */
    public void shutdown(int timeout, TimeUnit unit) {
        pool.setRejectedExecutionHandler((r, executor) -> r.run());
        pool.shutdown();
        try {
            pool.awaitTermination(timeout, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** True while an async step of any chain is queued or running (the host's ticks wait for these). */
    public static boolean isAsyncBusy() {
        return inFlight.get() > 0;
    }

    /** Runs an async step on the pool. */
    void postAsync(Runnable r) {
        inFlight.incrementAndGet();
        pool.execute(() -> {
            try {
                r.run();
            } finally {
                inFlight.decrementAndGet();
            }
        });
    }

    /** Runs a sync step on the main thread after the given ticks; right away once the plugin is disabled. */
    void postToMain(long ticks, Runnable r) {
        if (plugin.isEnabled()) Bukkit.getScheduler().runTaskLater(plugin, r, ticks);
        else r.run();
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
