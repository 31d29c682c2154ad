/*
 * Base for task callbacks that take their cancelled state from the bound task, so isCancelled
 * stays false until setTask supplies a task that reports cancelled; handleError returns false
 * unless overridden.
 */
package app.callback7;

import com.bridato.syncdrive.android.model.util.AsyncTask;

public abstract class AbstractTaskCallback<T> implements TaskCallback<T> {

    private AsyncTask task;

    public void cancel() {
        if (task != null) {
            task.cancel(false);
        }
    }

    @Override
    public final void setTask(AsyncTask task) {
        this.task = task;
    }

    @Override
    public boolean handleError(Exception exception) {
        return false;
    }

    @Override
    public final boolean isCancelled() {
        return task != null && task.isCancelled();
    }
}
