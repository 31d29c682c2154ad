/*
 * Callback contract in which the driving task is set and the error handler returns a boolean.
 */
package app.callback7;

import com.bridato.syncdrive.android.model.util.AsyncTask;

public interface TaskCallback<T> extends CancellableCallback<T> {

    void setTask(AsyncTask task);

    void onSuccess(T result);

    boolean handleError(Exception exception);
}
