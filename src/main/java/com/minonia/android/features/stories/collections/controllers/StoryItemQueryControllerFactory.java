package com.minonia.android.features.stories.collections.controllers;

import app.concurrency.DispatcherProvider;
import app.inject.clientsync.StoryDescriptionBuilder;

import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService;

import n50.d_2;

import q50.a_2;

/**
 * Builds a StoryItemQueryControllerImpl from three injected dependencies.
 */
public final class StoryItemQueryControllerFactory implements d_2 {
    private final a_2<CollectionManagerService> collectionManagerServiceProvider;
    private final a_2<StoryDescriptionBuilder> storyDataSourceProvider;
    private final a_2<DispatcherProvider> storyAnalyticsProvider;

    public StoryItemQueryControllerFactory(a_2<CollectionManagerService> provider, a_2<StoryDescriptionBuilder> provider2, a_2<DispatcherProvider> provider3) {
        this.collectionManagerServiceProvider = provider;
        this.storyDataSourceProvider = provider2;
        this.storyAnalyticsProvider = provider3;
    }

    /**
     * Creates a new controller on each call. Only the description builder and the dispatcher
     * provider are fetched at call time.
     */
    @Override
    public final Object get() {
        // The service is handed over as its provider, not resolved here
        return new StoryItemQueryControllerImpl(this.collectionManagerServiceProvider, this.storyDataSourceProvider.get(), this.storyAnalyticsProvider.get());
    }
}
