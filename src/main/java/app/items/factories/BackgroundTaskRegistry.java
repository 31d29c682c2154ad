package app.items.factories;

import com.minonia.android.util.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The background tasks that work requests start by name: each task is registered under the worker class
 * name that the work request carries ("workerClassName") and runs on the given executor when started.
 */
public final class BackgroundTaskRegistry implements BackgroundTaskFactory {

    private static final String TAG = "BackgroundTaskRegistry";

    private final Logger log;
    private final Executor executor;
    private final Map<String, Runnable> tasks = new ConcurrentHashMap<>();

    public BackgroundTaskRegistry(Logger log, Executor executor) {
        this.log = log;
        this.executor = executor;
    }

    /** Registers (or replaces) the task started under the given name. */
    public void register(String taskName, Runnable task) {
        tasks.put(taskName, task);
    }

    public void unregister(String taskName) {
        tasks.remove(taskName);
    }

    @Override
    public void start(String taskName) {
        Runnable task = tasks.get(taskName);
        if (task == null) {
            log.w(TAG, "no background task registered for %s", taskName);
            return;
        }
        log.d(TAG, "starting background task %s", taskName);
        executor.execute(task);
    }
}
