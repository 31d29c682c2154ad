package appbridge;

import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The application's start-up work: the tasks given at construction, run in order each time {@link #run()}
 * is called. A task that throws is logged and does not stop the tasks after it.
 */
public final class StartupTaskList implements StartupTasks {

    private static final String TAG = "StartupTaskList";

    private final Logger log;
    private final List<Runnable> tasks;

    public StartupTaskList(Logger log, List<? extends Runnable> tasks) {
        this.log = log;
        this.tasks = Collections.unmodifiableList(new ArrayList<>(tasks));
    }

    @Override
    public void run() {
        for (Runnable task : tasks) {
            try {
                task.run();
            } catch (RuntimeException e) {
                log.e(TAG, "start-up task failed: %s", e, task);
            }
        }
    }
}
