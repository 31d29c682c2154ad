/*
 * Builds a StoryQueryControllerImpl on each get() call from six injected providers. The Logger,
 * CollectionPageFetcher, StoryDescriptionBuilder and DispatcherProvider are resolved when get()
 * runs. The other two dependencies go on as providers, so the controller chooses when to obtain
 * them. A new controller is constructed per call and nothing is cached.
 */
package com.minonia.android.features.stories.collections.controllers;

import apiconfig.FeatureChecker;
import app.concurrency.DispatcherProvider;
import app.inject.clientsync.StoryDescriptionBuilder;
import app.localization.helper.CollectionPageFetcher;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryQueryControllerFactory implements Factory {
    private final Provider<Logger> threadingProvider;
    private final Provider<CollectionManagerService> collectionManagerServiceProvider;
    private final Provider<CollectionPageFetcher> storyRecordProvider;
    private final Provider<StoryDescriptionBuilder> storyDataSourceProvider;
    private final Provider<DispatcherProvider> storyAnalyticsProvider;
    private final Provider<FeatureChecker> storyPreferencesProvider;

    /**
     * Stores the providers in argument order, which is also the order get() passes them to the
     * controller. Nothing is resolved until get().
     */
    public StoryQueryControllerFactory(Provider<Logger> provider, Provider<CollectionManagerService> provider2, Provider<CollectionPageFetcher> provider3, Provider<StoryDescriptionBuilder> provider4, Provider<DispatcherProvider> provider5, Provider<FeatureChecker> provider6) {
        this.threadingProvider = provider;
        this.collectionManagerServiceProvider = provider2;
        this.storyRecordProvider = provider3;
        this.storyDataSourceProvider = provider4;
        this.storyAnalyticsProvider = provider5;
        this.storyPreferencesProvider = provider6;
    }

    @Override
    public final Object get() {
        // The service and feature checker are handed over as providers, not resolved here
        return new StoryQueryControllerImpl(this.threadingProvider.get(), this.collectionManagerServiceProvider, this.storyRecordProvider.get(), this.storyDataSourceProvider.get(), this.storyAnalyticsProvider.get(), this.storyPreferencesProvider);
    }
}
