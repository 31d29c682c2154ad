/*
 * Builds StoryDetailsTask instances. It holds providers for the logger, repository, cache, mapper
 * and dispatcher, and each create call pulls fresh values from them, null-checks them, and adds
 * the caller's story id and callback. The repository provider itself is passed through unresolved,
 * so the task fetches an ItemDao only when it runs.
 */
package com.minonia.android.features.stories.tasks;

import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

import com.minonia.android.util.Logger;

import features.StoryDescriptionCache;

public final class  StoryDetailsTaskFactory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<ItemDao> repositoryProvider;

    private final javax.inject.Provider<StoryDescriptionCache> cacheProvider;

    private final javax.inject.Provider<DescriptionSelectionListener> mapperProvider;

    private final javax.inject.Provider<DispatcherProvider> executorProvider;

    /**
     * Each provider is null-checked at construction with its 1-based position, so a missing
     * provider fails here rather than at the first create call.
     */
    public StoryDetailsTaskFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ItemDao> repositoryProvider, javax.inject.Provider<StoryDescriptionCache> cacheProvider, javax.inject.Provider<DescriptionSelectionListener> mapperProvider, javax.inject.Provider<DispatcherProvider> executorProvider){
        this.loggerProvider = checkNotNull(loggerProvider, 1);
        this.repositoryProvider = checkNotNull(repositoryProvider, 2);
        this.cacheProvider = checkNotNull(cacheProvider, 3);
        this.mapperProvider = checkNotNull(mapperProvider, 4);
        this.executorProvider = checkNotNull(executorProvider, 5);
    }

    /**
     * Returns the argument unchanged so the check can sit inside an assignment; the index only
     * appears in the NullPointerException message, e.g. a null cache provider yields "...Argument
     * index: 3".
     */
    private static <T> T checkNotNull(T argument, int index) {
        if (argument == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
        return argument;
    }

    public final StoryDetailsTask create(String storyId, StoryDetailsTask.StoryDetailsCallback callback) {
        Logger logger =  loggerProvider.get();
        // Values from the providers are checked again on every create, reusing the constructor's
        // indices; the repository, index 2, is not resolved here, so it gets no such check.
        checkNotNull(logger, 1);
        Logger loggerInstance =  logger;
        javax.inject.Provider<ItemDao> repository =  repositoryProvider;
        StoryDescriptionCache storyDescriptionCache =  cacheProvider.get();
        checkNotNull(storyDescriptionCache, 3);
        StoryDescriptionCache storyDescriptionCacheInstance =
                storyDescriptionCache;
        DescriptionSelectionListener descriptionSelectionListener =  mapperProvider.get();
        checkNotNull(descriptionSelectionListener, 4);
        DescriptionSelectionListener descriptionSelectionListenerInstance =
                descriptionSelectionListener;
        DispatcherProvider dispatcherProvider =  executorProvider.get();
        checkNotNull(dispatcherProvider, 5);
        DispatcherProvider dispatcherProviderInstance =
                dispatcherProvider;
        return new StoryDetailsTask(loggerInstance, repository, storyDescriptionCacheInstance, descriptionSelectionListenerInstance, dispatcherProviderInstance, storyId, callback);
    }
}
