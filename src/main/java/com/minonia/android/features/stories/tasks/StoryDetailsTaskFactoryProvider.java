package com.minonia.android.features.stories.tasks;

import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;

import com.minonia.android.util.Logger;

import features.StoryDescriptionCache;

public final class StoryDetailsTaskFactoryProvider implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<ItemDao> repositoryProvider;

    private final q50.a_2<StoryDescriptionCache> cacheProvider;

    private final q50.a_2<DescriptionSelectionListener> mapperProvider;

    private final q50.a_2<DispatcherProvider> executorProvider;

    public StoryDetailsTaskFactoryProvider(q50.a_2<Logger> loggerProvider, q50.a_2<ItemDao> repositoryProvider, q50.a_2<StoryDescriptionCache> cacheProvider, q50.a_2<DescriptionSelectionListener> mapperProvider, q50.a_2<DispatcherProvider> executorProvider){
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Every call returns a new factory built from the unresolved sources. Values are resolved only
     * when create() runs, and a null source throws from the factory constructor.
     */
    @Override
    public final Object get() {
        q50.a_2<Logger> logger = loggerProvider;
        q50.a_2<ItemDao> repository = repositoryProvider;
        q50.a_2<StoryDescriptionCache> cache = cacheProvider;
        q50.a_2<DescriptionSelectionListener> mapper = mapperProvider;
        q50.a_2<DispatcherProvider> executor = executorProvider;
        return new StoryDetailsTaskFactory(logger,repository,cache,mapper,executor);

    }
}
