package com.minonia.android.features.stories.collections.controllers;

import app.concurrency.DispatcherProvider;
import app.dialogs2.StoryPlaybackController;
import app.di.factory2.PrintServiceUtil;
import app.inject.clientsync.StoryDescriptionBuilder;
import app.share.ShareProvider;

import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

import sync.download.batch.DownloadController;

/**
 * Builds a StoryActionProviderImpl from eleven injected dependencies. The constructor and get()
 * must list them in the same order.
 */
public final class StoryActionProviderFactory implements d_2 {
    private final a_2<StoryItemQueryControllerImpl> storyItemQueryControllerProvider;
    private final a_2<StoryDescriptionBuilder> storyDataSourceProvider;
    private final a_2<StoryQueryControllerImpl> storyQueryControllerProvider;
    private final a_2<ShareProvider> storyRecordProvider;
    private final a_2<DownloadController> storyEventProvider;
    private final a_2<PrintServiceUtil> storyPreferencesProvider;
    private final a_2<StoryPlaybackController> storyTaskProvider;
    private final a_2<StoryBuilder> storyBuilderProvider;
    private final a_2<FileFormatHelper> storyNavigationProvider;
    private final a_2<DispatcherProvider> storyAnalyticsProvider;
    private final a_2<Logger> storyThreadingProvider;

    /**
     * Each parameter is stored as given. Field names do not match the types they hold, so pair
     * parameters with fields by type and position, not by name.
     */
    public StoryActionProviderFactory(a_2<StoryItemQueryControllerImpl> provider, a_2<StoryDescriptionBuilder> provider2, a_2<StoryQueryControllerImpl> provider3, a_2<ShareProvider> provider4, a_2<DownloadController> provider5, a_2<PrintServiceUtil> provider6, a_2<StoryPlaybackController> provider7, a_2<StoryBuilder> provider8, a_2<FileFormatHelper> provider9, a_2<DispatcherProvider> provider10, a_2<Logger> provider11) {
        this.storyItemQueryControllerProvider = provider;
        this.storyDataSourceProvider = provider2;
        this.storyQueryControllerProvider = provider3;
        this.storyRecordProvider = provider4;
        this.storyEventProvider = provider5;
        this.storyPreferencesProvider = provider6;
        this.storyTaskProvider = provider7;
        this.storyBuilderProvider = provider8;
        this.storyNavigationProvider = provider9;
        this.storyAnalyticsProvider = provider10;
        this.storyThreadingProvider = provider11;
    }

    /**
     * Returns a new StoryActionProviderImpl on every call and calls get() on all eleven fields at
     * that point; nothing is cached. The argument order must match that constructor's parameter
     * order.
     */
    @Override
    public final Object get() {
        return new StoryActionProviderImpl(this.storyItemQueryControllerProvider.get(), this.storyDataSourceProvider.get(), this.storyQueryControllerProvider.get(), this.storyRecordProvider.get(), this.storyEventProvider.get(), this.storyPreferencesProvider.get(), this.storyTaskProvider.get(), this.storyBuilderProvider.get(), this.storyNavigationProvider.get(), this.storyAnalyticsProvider.get(), this.storyThreadingProvider.get());
    }
}
