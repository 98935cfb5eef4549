// Stand-in server part: the scheduler. Sync tasks run in HostServer.tick on the main thread, in order of due tick
// (then id); async tasks are handed to a thread pool when due, delays and periods counted in ticks as well. What waits
// for async tasks to settle waits for TaskChain's async steps (on TaskChain's own pool) too.
package host;

import co.aikar.taskchain.TaskChainFactory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

/** The BukkitScheduler of the stand-in server. */
public class HostScheduler implements BukkitScheduler {
    private final AtomicInteger ids = new AtomicInteger(1);
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final ExecutorService pool;
    private volatile long currentTick;
    private volatile boolean shutdown;

    /** Creates the scheduler with its async pool (daemon threads). */
    public HostScheduler() {
        AtomicInteger n = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "Host Scheduler Thread - " + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        pool = Executors.newCachedThreadPool(factory);
    }

    /** A scheduled task with the tick it is due next; a one-shot async task is handed on once. */
    private final class Task implements BukkitTask {
        private final int id = ids.getAndIncrement();
        private final Plugin owner;
        private final Runnable runnable;
        private final boolean sync;
        private final long period;
        private final AtomicBoolean running = new AtomicBoolean();
        private volatile long nextRun;
        private volatile boolean cancelled;
        private volatile boolean handedOn;

        private Task(Plugin owner, Runnable runnable, boolean sync, long period) {
            this.owner = owner;
            this.runnable = runnable;
            this.sync = sync;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public boolean isSync() {
            return sync;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelTask(id);
        }

        private void execute() {
            if (cancelled || !running.compareAndSet(false, true)) return;
            try {
                runnable.run();
            } catch (Throwable ex) {
                String who = owner == null ? "?" : owner.getDescription() == null ? owner.getName() : owner.getDescription().getFullName();
                java.util.logging.Logger log = owner != null && owner.getLogger() != null ? owner.getLogger() : java.util.logging.Logger.getGlobal();
                log.log(Level.WARNING, "Task #" + id + " for " + who + " generated an exception", ex);
            } finally {
                running.set(false);
                if (period <= 0) finish(this);
            }
        }
    }

    private void finish(Task task) {
        tasks.remove(task.id, task);
    }

    private Task schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
        if (runnable == null) throw new IllegalArgumentException("Task cannot be null");
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
        if (shutdown) throw new IllegalStateException("The scheduler is shut down");
        delay = Math.max(0, delay);
        Task task = new Task(plugin, runnable, sync, period);
        tasks.put(task.id, task);
        task.nextRun = currentTick + delay;
        if (!sync && delay == 0 && period <= 0) {
            task.handedOn = true;
            pool.execute(task::execute);
        }
        return task;
    }

    private static long period(long period) {
        return period <= 0 ? 1 : period;
    }

    /** Runs one tick on the calling thread: every task due by now, in order of due tick then id; async ones on the pool. */
    public void tick() {
        long now = ++currentTick;
        List<Task> due = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (!t.cancelled && !t.handedOn && t.nextRun <= now) due.add(t);
        }
        due.sort(Comparator.comparingLong((Task t) -> t.nextRun).thenComparingInt(t -> t.id));
        for (Task t : due) {
            if (t.cancelled) continue;
            if (t.period > 0) t.nextRun = now + t.period;
            else t.handedOn = !t.sync;
            if (t.sync) t.execute();
            else pool.execute(t::execute);
        }
    }

    /**
     * True while a task or a TaskChain async step is running, or a one-shot task is due within 20 ticks: what a caller
     * waits for to settle.
     */
    public boolean isBusy() {
        if (TaskChainFactory.isAsyncBusy()) return true;
        for (Task t : tasks.values()) {
            if (t.running.get() || !t.cancelled && t.period <= 0 && t.nextRun <= currentTick + 20) return true;
        }
        return false;
    }

    /** Waits, at most maxMillis, until no async task or TaskChain async step is running (the time a tick would have given them). */
    public void awaitAsync(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while ((TaskChainFactory.isAsyncBusy() || tasks.values().stream().anyMatch(t -> !t.sync && t.running.get()))
                && System.currentTimeMillis() < end) {
            Thread.onSpinWait();
        }
    }

    /** The number of ticks run so far. */
    public long getCurrentTick() {
        return currentTick;
    }

    /** Cancels every task and stops the async pool, waiting up to five seconds for running tasks. */
    public void shutdown() {
        shutdown = true;
        for (Integer id : new ArrayList<>(tasks.keySet())) cancelTask(id);
        pool.shutdown();
        try {
            if (!pool.awaitTermination(5, TimeUnit.SECONDS)) pool.shutdownNow();
        } catch (InterruptedException ex) {
            pool.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return runTaskLater(plugin, task, delay).getTaskId();
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return runTask(plugin, task).getTaskId();
    }

    @Override
    public void cancelTask(int taskId) {
        Task task = tasks.remove(taskId);
        if (task == null) return;
        task.cancelled = true;
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (Task t : new ArrayList<>(tasks.values())) {
            if (t.owner == plugin || (t.owner != null && t.owner.equals(plugin))) cancelTask(t.id);
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, true, 0, -1);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, false, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, -1);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, false, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, true, delay, period(period));
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, false, delay, period(period));
    }
}
