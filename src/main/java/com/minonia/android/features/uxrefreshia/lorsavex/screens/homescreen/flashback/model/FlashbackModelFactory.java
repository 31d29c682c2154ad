package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.model;

import app.analytics5.AnalyticsService;
import app.concurrency.DispatcherProvider;
import app.stories.StoriesComponent;
import app.stories4.StoryDescriptionSource;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;

public final class FlashbackModelFactory implements n50.d_2
{
    private final q50.a_2<com.minonia.android.util.Logger> loggerProvider;
    private final q50.a_2<FeatureChecker> featureCheckerProvider;
    private final q50.a_2<StoriesComponent> storiesComponentProvider;
    private final q50.a_2<StoryDescriptionSource> storyDescriptionSourceProvider;
    private final q50.a_2<ThumbnailLoader> thumbnailLoaderProvider;
    private final q50.a_2<SncConfigManager> sncConfigManagerProvider;
    private final q50.a_2<AnalyticsService> analyticsServiceProvider;
    private final q50.a_2<DispatcherProvider> dispatcherProvider;

    /**
     * Providers are stored without null checks. A null one throws NullPointerException when get()
     * runs, except the feature checker provider, which is passed through as it is.
     */
    public FlashbackModelFactory(q50.a_2<com.minonia.android.util.Logger> logger,
            q50.a_2<FeatureChecker> featureChecker,
            q50.a_2<StoriesComponent> storiesComponent,
            q50.a_2<StoryDescriptionSource> storyDescriptionSource,
            q50.a_2<ThumbnailLoader> thumbnailLoader,
            q50.a_2<SncConfigManager> sncConfigManager,
            q50.a_2<AnalyticsService> analyticsService,
            q50.a_2<DispatcherProvider> dispatcher)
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

    /**
     * Seven dependencies are resolved on every call and a new FlashbackModel is built each time.
     * Only the feature checker is passed unresolved.
     */
    @Override
    public final Object get()
    {
        com.minonia.android.util.Logger arg0 = this.loggerProvider.get();
        // FeatureChecker is handed over as its provider rather than resolved, so no FeatureChecker
        // is fetched while building the model. Switching to get() would change the constructor
        // argument type.
        q50.a_2<FeatureChecker> arg1 = this.featureCheckerProvider;
        StoriesComponent arg2 = this.storiesComponentProvider.get();
        StoryDescriptionSource arg3 = this.storyDescriptionSourceProvider.get();
        ThumbnailLoader arg4 = this.thumbnailLoaderProvider.get();
        SncConfigManager arg5 = this.sncConfigManagerProvider.get();
        AnalyticsService arg6 = this.analyticsServiceProvider.get();
        DispatcherProvider arg7 = this.dispatcherProvider.get();
        return new FlashbackModel(arg0,
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7);
    }
}
