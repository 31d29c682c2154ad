/*
 * Runs a repository countBy query for a story id and title as a background task, then tells a
 * weakly held callback the result. Any non-null count, including zero, is reported as onUpdated
 * with the original id and title; only a null result becomes onError.
 */
package com.minonia.android.features.stories.tasks;

import app.concurrency.DispatcherProvider;
import app.service2.ItemDao;

import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Logger;

import java.lang.ref.WeakReference;

public final class StoryUpdateTask extends BackgroundTask {

    protected final Logger logger;
    protected final javax.inject.Provider<ItemDao> repositoryProvider;
    protected final WeakReference<StoryUpdateCallback> callbackRef;
    protected final String storyId;
    protected final String title;

    public StoryUpdateTask(Logger logger, javax.inject.Provider<ItemDao> repositoryProvider, DispatcherProvider executor, String storyId, String title, StoryUpdateCallback callback) {
        super(executor);
        this.logger = logger;
        this.storyId = storyId;
        this.title = title;
        this.repositoryProvider = repositoryProvider;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void onPostExecute(Object o) {
        // The count's value is never read; only whether it is null decides the outcome, so a count
        // of 0 still calls onUpdated.
        Integer count = (Integer) o;
        final StoryUpdateCallback callback = callbackRef.get();
        if (callback != null) {
            if (count != null) {
                callback.onUpdated(storyId, title);
            } else {
                final Exception exception = new Exception("Unable to update story");
                callback.onError(exception);
            }
        }
    }

    @Override
    public final Object doInBackground() {
        // A fresh ItemDao is taken from the provider on each run.
        return repositoryProvider.get().countBy(storyId, title);
    }

    public interface StoryUpdateCallback {

        void onUpdated(String storyId, String title);

        void onError(final Exception e);

    }
}
