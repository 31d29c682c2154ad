/*
 * Supplies a new StoryDetailsTaskFactory each time get is called, passing along the five providers
 * it was built with without calling any of them.
 */
package com.minonia.android.features.stories.tasks;

import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

import com.minonia.android.util.Logger;

import features.StoryDescriptionCache;

public final class StoryDetailsTaskFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<ItemDao> repositoryProvider;

    private final javax.inject.Provider<StoryDescriptionCache> cacheProvider;

    private final javax.inject.Provider<DescriptionSelectionListener> mapperProvider;

    private final javax.inject.Provider<DispatcherProvider> executorProvider;

    /**
     * Unlike the factory it builds, this constructor stores the providers without null checks; a
     * null provider surfaces as a NullPointerException from the StoryDetailsTaskFactory
     * constructor when get runs.
     */
    public StoryDetailsTaskFactoryProvider(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ItemDao> repositoryProvider, javax.inject.Provider<StoryDescriptionCache> cacheProvider, javax.inject.Provider<DescriptionSelectionListener> mapperProvider, javax.inject.Provider<DispatcherProvider> executorProvider){
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        javax.inject.Provider<Logger> logger = loggerProvider;
        javax.inject.Provider<ItemDao> repository = repositoryProvider;
        javax.inject.Provider<StoryDescriptionCache> cache = cacheProvider;
        javax.inject.Provider<DescriptionSelectionListener> mapper = mapperProvider;
        javax.inject.Provider<DispatcherProvider> executor = executorProvider;
        return new StoryDetailsTaskFactory(logger,repository,cache,mapper,executor);

    }
}
