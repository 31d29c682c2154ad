/*
 * Counts stored items as a background task and hands the result back through a weakly held
 * callback. doInBackground asks a fresh ItemDao from the provider for its count, and onPostExecute
 * receives that value, reporting it or, when it is null, an error.
 */
package com.minonia.android.features.stories.tasks;

import app.concurrency.DispatcherProvider;
import app.service2.ItemDao;

import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Logger;

import java.lang.ref.WeakReference;

public final class StoryCountTask extends BackgroundTask {

    protected final Logger logger;

    protected final javax.inject.Provider<ItemDao> repositoryProvider;

    /**
     * Held weakly so a pending task does not keep its callback alive; if the callback has been
     * collected, the result is dropped silently.
     */
    protected final WeakReference<StoryCountCallback> callbackRef;


    public StoryCountTask(Logger logger, javax.inject.Provider<ItemDao> repositoryProvider, DispatcherProvider executor, StoryCountCallback callback) {
        super(executor);
        this.logger = logger;
        this.repositoryProvider = repositoryProvider;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void onPostExecute(Object o) {
        // A null count becomes an Exception passed to onCountError; a non-null Integer is unboxed
        // for onCountLoaded.
        Integer count = (Integer) o;
        final StoryCountCallback callback = callbackRef.get();
        if (callback != null) {
            if (count != null) {
                callback.onCountLoaded(count);
            } else {
                final Exception exception = new Exception("Unable to get count");
                callback.onCountError(exception);
            }
        }
    }

    @Override
    public final Object doInBackground() {
        return repositoryProvider.get().count();
    }

    public interface StoryCountCallback {

        void onCountLoaded(int count);

        void onCountError(final Exception e);

    }
}
