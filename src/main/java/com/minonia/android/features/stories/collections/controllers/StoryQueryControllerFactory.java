package com.minonia.android.features.stories.collections.controllers;

import apiconfig.FeatureChecker;
import app.concurrency.DispatcherProvider;
import app.inject.clientsync.StoryDescriptionBuilder;
import app.localization.helper.CollectionPageFetcher;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService;

import n50.d_2;

import q50.a_2;

/**
 * Builds a StoryQueryControllerImpl from six injected dependencies.
 */
public final class StoryQueryControllerFactory implements d_2 {
    private final a_2<Logger> threadingProvider;
    private final a_2<CollectionManagerService> collectionManagerServiceProvider;
    private final a_2<CollectionPageFetcher> storyRecordProvider;
    private final a_2<StoryDescriptionBuilder> storyDataSourceProvider;
    private final a_2<DispatcherProvider> storyAnalyticsProvider;
    private final a_2<FeatureChecker> storyPreferencesProvider;

    /**
     * Parameters are stored in order. Field names do not match the types they hold, so pair them
     * by type.
     */
    public StoryQueryControllerFactory(a_2<Logger> provider, a_2<CollectionManagerService> provider2, a_2<CollectionPageFetcher> provider3, a_2<StoryDescriptionBuilder> provider4, a_2<DispatcherProvider> provider5, a_2<FeatureChecker> provider6) {
        this.threadingProvider = provider;
        this.collectionManagerServiceProvider = provider2;
        this.storyRecordProvider = provider3;
        this.storyDataSourceProvider = provider4;
        this.storyAnalyticsProvider = provider5;
        this.storyPreferencesProvider = provider6;
    }

    /**
     * Creates a new controller on each call. The logger, page fetcher, description builder and
     * dispatcher provider are fetched now. Argument positions must keep matching the controller's
     * constructor, because two of the arguments are passed through unfetched.
     */
    @Override
    public final Object get() {
        // The service and feature checker are handed over as providers, not resolved here
        return new StoryQueryControllerImpl(this.threadingProvider.get(), this.collectionManagerServiceProvider, this.storyRecordProvider.get(), this.storyDataSourceProvider.get(), this.storyAnalyticsProvider.get(), this.storyPreferencesProvider);
    }
}
