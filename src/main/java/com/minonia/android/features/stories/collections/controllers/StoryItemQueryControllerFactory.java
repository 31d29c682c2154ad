/*
 * Builds a new StoryItemQueryControllerImpl on every get() call, so nothing is cached between
 * calls. The StoryDescriptionBuilder and DispatcherProvider are resolved on the spot. The
 * CollectionManagerService provider goes into the controller unresolved, so the controller decides
 * when the service is obtained.
 */
package com.minonia.android.features.stories.collections.controllers;

import app.concurrency.DispatcherProvider;
import app.inject.clientsync.StoryDescriptionBuilder;

import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryItemQueryControllerFactory implements Factory {
    private final Provider<CollectionManagerService> collectionManagerServiceProvider;
    private final Provider<StoryDescriptionBuilder> storyDataSourceProvider;
    private final Provider<DispatcherProvider> storyAnalyticsProvider;

    /**
     * Only records the three providers; no dependency is touched until get() runs.
     */
    public StoryItemQueryControllerFactory(Provider<CollectionManagerService> provider, Provider<StoryDescriptionBuilder> provider2, Provider<DispatcherProvider> provider3) {
        this.collectionManagerServiceProvider = provider;
        this.storyDataSourceProvider = provider2;
        this.storyAnalyticsProvider = provider3;
    }

    @Override
    public final Object get() {
        // The service is handed over as its provider, not resolved here
        return new StoryItemQueryControllerImpl(this.collectionManagerServiceProvider, this.storyDataSourceProvider.get(), this.storyAnalyticsProvider.get());
    }
}
