// Stand-in for TaskChain 3.7.2 (co.aikar.taskchain.TaskChain): steps run in order on the main thread or the factory's async pool.
package co.aikar.taskchain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.Bukkit;

/**
 * A list of steps run one after another once {@link #execute()} is called, each given the
 * previous step's result. Sync steps run on the server's main thread, async steps off it (on the
 * factory's pool, or right away when already off the main thread); a delay waits game ticks
 * and then goes on in the same kind of thread. An exception in a step is logged and ends the chain.
 *
 * @param <T> type of the last step's result
 */
public class TaskChain<T> {

    private record Step(Boolean async, TaskChainTasks.Task<?, ?> task, long delayTicks) { }

    private final TaskChainFactory factory;
    private final String sharedName;
    private final List<Step> steps = new ArrayList<>();
    private final Map<String, Object> taskData = new HashMap<>();
    private boolean executed;
    private volatile boolean asyncContext;

    TaskChain(TaskChainFactory factory, String sharedName) {
        this.factory = factory;
        this.sharedName = sharedName;
    }

    @SuppressWarnings("unchecked")
    private <R> TaskChain<R> add(Step step) {
        synchronized (steps) {
            if (executed) throw new IllegalStateException("TaskChain already executed");
            steps.add(step);
        }
        return (TaskChain<R>) this;
    }

    public <R> TaskChain<R> sync(TaskChainTasks.Task<R, T> task) {
        return add(new Step(false, task, 0));
    }

    public TaskChain<?> sync(TaskChainTasks.GenericTask task) {
        return add(new Step(false, task, 0));
    }

    public <R> TaskChain<R> async(TaskChainTasks.Task<R, T> task) {
        return add(new Step(true, task, 0));
    }

    public TaskChain<?> async(TaskChainTasks.GenericTask task) {
        return add(new Step(true, task, 0));
    }

    public <R> TaskChain<R> syncFirst(TaskChainTasks.FirstTask<R> task) {
        return add(new Step(false, task, 0));
    }

    public <R> TaskChain<R> asyncFirst(TaskChainTasks.FirstTask<R> task) {
        return add(new Step(true, task, 0));
    }

    public TaskChain<?> syncLast(TaskChainTasks.LastTask<T> task) {
        return add(new Step(false, task, 0));
    }

    public TaskChain<?> asyncLast(TaskChainTasks.LastTask<T> task) {
        return add(new Step(true, task, 0));
    }

    /** Waits the given game ticks; the previous result is passed on. */
    public TaskChain<T> delay(int gameTicks) {
        return add(new Step(null, null, Math.max(0, gameTicks)));
    }

    /** Waits the given time, as game ticks of 50 ms (rounded up). */
    public TaskChain<T> delay(int duration, TimeUnit unit) {
        long millis = unit.toMillis(duration);
        return add(new Step(null, null, Math.max(0, (millis + 49) / 50)));
    }

    /** Stores a value for later steps of this chain; gives the value it replaced. */
    public Object setTaskData(String key, Object value) {
        synchronized (taskData) {
            return taskData.put(key, value);
        }
    }

    public Object getTaskData(String key) {
        synchronized (taskData) {
            return taskData.get(key);
        }
    }

    /** Starts the chain (a shared chain starts once earlier chains of its name are done). */
    public void execute() {
        synchronized (steps) {
            if (executed) throw new IllegalStateException("TaskChain already executed");
            executed = true;
        }
        asyncContext = !Bukkit.isPrimaryThread();
        if (sharedName == null || factory.enqueue(sharedName, this)) run(0, null);
    }

    private void run(int index, Object input) {
        if (index >= steps.size()) {
            done();
            return;
        }
        Step step = steps.get(index);
        if (step.async() == null) {
            boolean async = asyncContext;
            try {
                factory.postToMain(step.delayTicks(), () -> onThread(async, () -> run(index + 1, input)));
            } catch (RuntimeException e) {
                failed("could not be scheduled", e);
            }
            return;
        }
        onThread(step.async(), () -> {
            asyncContext = step.async();
            Object out;
            try {
                @SuppressWarnings("unchecked")
                TaskChainTasks.Task<Object, Object> task = (TaskChainTasks.Task<Object, Object>) step.task();
                out = task.run(input);
            } catch (Throwable e) {
                failed("step " + (index + 1) + " failed", e);
                return;
            }
            run(index + 1, out);
        });
    }

    private void onThread(boolean async, Runnable r) {
        boolean main = Bukkit.isPrimaryThread();
        if (async != main) {
            r.run();
            return;
        }
        try {
            if (async) factory.postAsync(r);
            else factory.postToMain(0, r);
        } catch (RuntimeException e) {
            failed("could not be scheduled", e);
        }
    }

    private void failed(String what, Throwable e) {
        factory.plugin.getLogger().log(Level.SEVERE, "TaskChain " + what + "; chain ended", e);
        done();
    }

    private void done() {
        if (sharedName == null) return;
        TaskChain<?> next = factory.finished(sharedName);
        if (next != null) next.run(0, null);
    }
}
