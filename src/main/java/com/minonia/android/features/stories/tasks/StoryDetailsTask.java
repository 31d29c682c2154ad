/*
 * Loads a story description by id, checking a description cache before the item repository and
 * filling the cache on a miss. doInBackground returns the item or null, and onPostExecute turns
 * null into onLoadError and anything else into onSuccess on a weakly held callback. The
 * AutoFactory annotation lets callers supply only the id and callback while the other constructor
 * arguments are provided.
 */
package com.minonia.android.features.stories.tasks;

import android.text.TextUtils;

import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Logger;

import java.lang.ref.WeakReference;

import features.StoryDescriptionCache;

@AutoFactory(allowSubclasses = true)
public final class StoryDetailsTask extends BackgroundTask {

    protected final Logger logger;

    protected final javax.inject.Provider<ItemDao> repositoryProvider;


    protected final StoryDescriptionCache cache;

    protected final DescriptionSelectionListener mapper;

    protected final WeakReference<StoryDetailsCallback> callbackRef;

    protected final String storyId;

    public StoryDetailsTask(@Provided Logger logger, @Provided javax.inject.Provider<ItemDao> repositoryProvider, @Provided StoryDescriptionCache cache, @Provided DescriptionSelectionListener mapper, @Provided DispatcherProvider executor, String storyId, StoryDetailsCallback callback) {
        super(executor);
        this.logger = logger;
        this.repositoryProvider = repositoryProvider;
        this.cache = cache;
        this.mapper = mapper;
        this.callbackRef = new WeakReference<>(callback);
        this.storyId = storyId;
    }

        @Override
    public final Object doInBackground() {
        logger.d("e", "doInBackground(), storyId: %s", storyId);
        // An empty or null id skips both lookups and returns null, which onPostExecute reports as
        // "Unable to find story".
        if (!TextUtils.isEmpty(storyId)) {
            StoryDescriptionItem item = null;
                    // The cache is optional here; with no cache, every call goes to the
                    // repository.
                    if (cache != null) {
                        item = cache.get(storyId);
                    }

                    if (item == null) {
                        item = mapper.toStoryDescriptionItem(repositoryProvider.get().findItem(storyId));
                        if (item != null && cache != null) {
                            // Stored under the id the item reports, not the requested storyId;
                            // only non-null items are cached, so a missing story is looked up
                            // again on every call.
                            cache.put(item.getStoryId(), item);
                        }
                    }
                    return item;
                }

        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        StoryDescriptionItem description = (StoryDescriptionItem) o;
        // If the callback has been collected, nothing is reported.
        final StoryDetailsCallback callback = callbackRef.get();
        if (callback != null) {
            if (description != null ) {
                callback.onSuccess(description);
            } else {
                callback.onLoadError(new Exception("Unable to find story"));
            }
        }
    }

    public interface StoryDetailsCallback {

        void onSuccess(StoryDescriptionItem item);

        void onLoadError(Exception e);

    }
}
