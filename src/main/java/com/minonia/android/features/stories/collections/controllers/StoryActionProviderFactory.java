/*
 * Builds a StoryActionProviderImpl from eleven injected providers. The constructor only stores the
 * providers and resolves none of them. Each get() call then resolves all eleven and constructs a
 * fresh StoryActionProviderImpl, so nothing is cached between calls. The field names do not follow
 * the types they hold, so the order of the constructor arguments is what ties each dependency to
 * its slot.
 */
package com.minonia.android.features.stories.collections.controllers;

import app.concurrency.DispatcherProvider;
import app.dialogs2.StoryPlaybackController;
import app.di.factory2.PrintServiceUtil;
import app.inject.clientsync.StoryDescriptionBuilder;
import app.share.ShareProvider;

import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import sync.download.batch.DownloadController;

public final class StoryActionProviderFactory implements Factory {
    private final Provider<StoryItemQueryControllerImpl> storyItemQueryControllerProvider;
    private final Provider<StoryDescriptionBuilder> storyDataSourceProvider;
    private final Provider<StoryQueryControllerImpl> storyQueryControllerProvider;
    private final Provider<ShareProvider> storyRecordProvider;
    private final Provider<DownloadController> storyEventProvider;
    private final Provider<PrintServiceUtil> storyPreferencesProvider;
    private final Provider<StoryPlaybackController> storyTaskProvider;
    private final Provider<StoryBuilder> storyBuilderProvider;
    private final Provider<FileFormatHelper> storyNavigationProvider;
    private final Provider<DispatcherProvider> storyAnalyticsProvider;
    private final Provider<Logger> storyThreadingProvider;

    /**
     * Stores each provider in the field that matches its argument position. The order from
     * provider to provider11 must stay in line with the get() call, because the fields are passed
     * on in that same order.
     */
    public StoryActionProviderFactory(Provider<StoryItemQueryControllerImpl> provider, Provider<StoryDescriptionBuilder> provider2, Provider<StoryQueryControllerImpl> provider3, Provider<ShareProvider> provider4, Provider<DownloadController> provider5, Provider<PrintServiceUtil> provider6, Provider<StoryPlaybackController> provider7, Provider<StoryBuilder> provider8, Provider<FileFormatHelper> provider9, Provider<DispatcherProvider> provider10, Provider<Logger> provider11) {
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

    @Override
    public final Object get() {
        // Every provider is resolved here in declaration order. If any provider's get() throws,
        // the exception leaves this method before the StoryActionProviderImpl constructor runs, so
        // no instance is built.
        return new StoryActionProviderImpl(this.storyItemQueryControllerProvider.get(), this.storyDataSourceProvider.get(), this.storyQueryControllerProvider.get(), this.storyRecordProvider.get(), this.storyEventProvider.get(), this.storyPreferencesProvider.get(), this.storyTaskProvider.get(), this.storyBuilderProvider.get(), this.storyNavigationProvider.get(), this.storyAnalyticsProvider.get(), this.storyThreadingProvider.get());
    }
}
