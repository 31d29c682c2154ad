package c5;

import bundle.BundleActivator;
import bundle.BundleContext;
import bundle.EventContext;
import container.ServiceLocator;
import task.TaskExecutor;
import task.TaskListener;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on a pool of "numthreads" threads (a property of its registration, 1 when unset).
 * Tasks with the same id form one queue and run one after another in the order given; tasks of
 * different ids run side by side. The listener of each task hears when it starts, and when it
 * has run or failed.
 */
public class TaskExecutorImpl implements TaskExecutor, BundleActivator {

    private final Map<String, ArrayDeque<Runnable>> queues = new HashMap<>();
    private ExecutorService pool;

    @Override
    public synchronized void start(BundleContext context) {
        int threads = 1;
        EventContext registration = ((ServiceLocator) context).getEventContext(TaskExecutor.pidSuffix);
        Object configured = registration != null ? registration.getProperty("numthreads") : null;
        if (configured instanceof Number && ((Number) configured).intValue() > 0) {
            threads = ((Number) configured).intValue();
        }
        if (pool == null) {
            final AtomicInteger count = new AtomicInteger();
            pool = Executors.newFixedThreadPool(threads, r -> {
                Thread thread = new Thread(r, "TaskExecutor-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    @Override
    public void execute(final Runnable task, final TaskListener listener, String taskId) {
        final String queueId = taskId != null ? taskId : "";
        Runnable step = () -> {
            try {
                if (listener != null) {
                    listener.taskStarted();
                }
                task.run();
                if (listener != null) {
                    listener.taskExecuted();
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.taskFailed(e);
                }
            } finally {
                runNext(queueId);
            }
        };
        synchronized (this) {
            if (pool == null) {
                throw new IllegalStateException("The task executor is not started");
            }
            ArrayDeque<Runnable> queue = queues.get(queueId);
            if (queue != null) {
                // A task of this id is running: this one waits for it.
                queue.addLast(step);
                return;
            }
            queues.put(queueId, new ArrayDeque<>());
            pool.execute(step);
        }
    }

    private synchronized void runNext(String queueId) {
        ArrayDeque<Runnable> queue = queues.get(queueId);
        if (queue == null) {
            return;
        }
        Runnable next = queue.pollFirst();
        if (next == null || pool == null) {
            queues.remove(queueId);
        } else {
            pool.execute(next);
        }
    }
}
