/*
 * Checks whether any story matches a title: doInBackground passes the first String parameter to
 * the repository's name lookup, and onPostExecute reports found or not found to a weakly held
 * callback.
 */
package com.minonia.android.features.stories.tasks;

import app.feature.Placeholder;
import app.service2.ItemDao;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public final class StoryLookupTask extends AsyncTask {

    protected final javax.inject.Provider<ItemDao> repositoryProvider;

    protected final WeakReference<StoryLookupCallback> callbackRef;

    public StoryLookupTask(Logger logger, Placeholder executor, javax.inject.Provider<ItemDao> repositoryProvider, StoryLookupCallback callback) {
        super(logger, executor);
        this.repositoryProvider = repositoryProvider;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // The parameters must be a String array with at least one element; anything else throws on
        // the cast or the index.
        String[] params = (String[]) objects;
        String title = params[0];
        return repositoryProvider.get().getByName(title);
    }
    @Override
    protected final void onPostExecute(Object o) {
        List list = (List) o;
        // The base class gets its onPostExecute call before the callback runs, whether or not a
        // callback remains.
        super.onPostExecute(list);
        final StoryLookupCallback callback = callbackRef.get();
        if (callback != null) {
            // A null result and an empty list both count as not found.
            if (list == null || list.isEmpty()) {
                final Exception exception = new Exception("Unable to find story");
                callback.onStoryNotFound();
            } else {
                callback.onStoryFound();
            }
        }
    }

    public interface StoryLookupCallback {

        void onStoryFound();

        void onStoryNotFound();
    }
}
