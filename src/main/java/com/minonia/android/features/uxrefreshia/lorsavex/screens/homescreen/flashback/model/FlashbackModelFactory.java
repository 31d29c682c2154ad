/*
 * Builds a FlashbackModel from eight dependencies taken from injected providers. Seven of them are
 * resolved on each get() call. The FeatureChecker is instead handed over as a method reference to
 * its provider's get(), so the model obtains a checker only when it invokes that reference,
 * possibly many times, rather than receiving one instance at construction. The other arguments are
 * passed by position in field order.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.model;

import app.analytics5.AnalyticsService;
import app.concurrency.DispatcherProvider;
import app.stories.StoriesComponent;
import app.stories4.StoryDescriptionSource;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;

public final class FlashbackModelFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;
    private final javax.inject.Provider<StoriesComponent> storiesComponentProvider;
    private final javax.inject.Provider<StoryDescriptionSource> storyDescriptionSourceProvider;
    private final javax.inject.Provider<ThumbnailLoader> thumbnailLoaderProvider;
    private final javax.inject.Provider<SncConfigManager> sncConfigManagerProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    public FlashbackModelFactory(javax.inject.Provider<com.minonia.android.util.Logger> logger,
            javax.inject.Provider<FeatureChecker> featureChecker,
            javax.inject.Provider<StoriesComponent> storiesComponent,
            javax.inject.Provider<StoryDescriptionSource> storyDescriptionSource,
            javax.inject.Provider<ThumbnailLoader> thumbnailLoader,
            javax.inject.Provider<SncConfigManager> sncConfigManager,
            javax.inject.Provider<AnalyticsService> analyticsService,
            javax.inject.Provider<DispatcherProvider> dispatcher)
    {
        this.loggerProvider = logger;
        this.featureCheckerProvider = featureChecker;
        this.storiesComponentProvider = storiesComponent;
        this.storyDescriptionSourceProvider = storyDescriptionSource;
        this.thumbnailLoaderProvider = thumbnailLoader;
        this.sncConfigManagerProvider = sncConfigManager;
        this.analyticsServiceProvider = analyticsService;
        this.dispatcherProvider = dispatcher;
    }

    @Override
    public final Object get()
    {
        com.minonia.android.util.Logger arg0 = this.loggerProvider.get();
        // Only the provider is copied here, not its value. Calling get() at this point would fix
        // one checker for the whole life of the model.
        javax.inject.Provider<FeatureChecker> arg1 = this.featureCheckerProvider;
        StoriesComponent arg2 = this.storiesComponentProvider.get();
        StoryDescriptionSource arg3 = this.storyDescriptionSourceProvider.get();
        ThumbnailLoader arg4 = this.thumbnailLoaderProvider.get();
        SncConfigManager arg5 = this.sncConfigManagerProvider.get();
        AnalyticsService arg6 = this.analyticsServiceProvider.get();
        DispatcherProvider arg7 = this.dispatcherProvider.get();
        return new FlashbackModel(arg0,
                arg1::get,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7);
    }
}
