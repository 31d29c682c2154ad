/*
 * Callback contract for list work: a task is bound, then the callback receives success, an error
 * or a cancel request.
 */
package app.callback7;

import com.bridato.syncdrive.android.model.util.AsyncTask;

public interface ListCallback<T> extends CancellableCallback<T> {

    void bindTask(AsyncTask<?, ?, ?> task);

    void onError(Exception exception);

    void onSuccess(T result);

    void cancel();
}
