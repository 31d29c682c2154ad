/*
 * Base for list callbacks that records a cancel request in a flag and forwards it to any task
 * bound through bindTask. resetCancelled clears the flag so the callback can be reused, and
 * onError ignores errors unless a subclass overrides it.
 */
package app.callback7;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

public abstract class AbstractListGuiCallback<T> implements ListCallback<T> {

    private final Logger logger;
    private AsyncTask<?, ?, ?> task;
    /**
     * Volatile, so a cancel set on one thread is seen by isCancelled on another.
     */
    private volatile boolean cancelled;

    protected AbstractListGuiCallback(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void cancel() {
        logger.d("AbstractListGuiCallback", "cancel.called, mTaskFirst: %s, mTaskSecond: %s", task, null);
        cancelled = true;

        if (task != null) {
            task.cancel(false);
        }
    }

    @Override
    public void onError(Exception exception) {}

    public final void resetCancelled() {
        this.cancelled = false;
    }

    @Override
    public final void bindTask(AsyncTask<?, ?, ?> task) {
        this.task = task;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }
}
