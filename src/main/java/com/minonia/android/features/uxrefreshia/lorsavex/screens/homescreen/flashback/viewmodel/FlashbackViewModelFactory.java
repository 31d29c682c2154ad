/*
 * Builds a FlashbackViewModel on demand by pulling one instance from each of eleven injected
 * providers and passing them to its constructor in a fixed positional order. The factory holds no
 * state beyond the providers, so each get() call yields a new view model whose dependencies are
 * only as shared as their providers make them. One dependency, the FeatureChecker, is handed over
 * as a method reference instead of a resolved instance, which defers its lookup to the view model.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel;

import android.content.res.Resources;

import app.concurrency.DispatcherProvider;
import app.flashback3.FlashbackDateFormatter;
import app.service2.StoriesFeatureFlag;
import app.stories4.StoryDescriptionSource;
import apiconfig.FeatureChecker;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.model.FlashbackModel;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashbackViewModelFactory implements Factory {

    /**
     * Field names do not describe the types they hold: this one supplies a Logger,
     * settingsProvider an AppInfoProvider, dispatcherProvider a FeatureChecker, and so on. Match
     * fields to constructor arguments by type, not by name.
     */
    private final Provider<Logger> utilsProvider;

    private final Provider<AppInfoProvider> settingsProvider;

    private final Provider<StoryDescriptionSource> analyticsProvider;

    private final Provider<LocalBroadcastManager> featureProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<FlashbackDateFormatter> repositoryProvider;

    private final Provider<StoriesFeatureFlag> stringsProvider;

    private final Provider<FlashbackModel> modelProvider;

    private final Provider<PhotosAndVideosCapabilityHelper> screenProvider;

    private final Provider<FeatureChecker> dispatcherProvider;

    private final Provider<DispatcherProvider> preferencesProvider;

    public FlashbackViewModelFactory(Provider<Logger> utilsProvider,
                                     Provider<AppInfoProvider> settingsProvider,
                                     Provider<StoryDescriptionSource> analyticsProvider,
                                     Provider<LocalBroadcastManager> featureProvider,
                                     Provider<Resources> resourcesProvider,
                                     Provider<FlashbackDateFormatter> repositoryProvider,
                                     Provider<StoriesFeatureFlag> stringsProvider,
                                     Provider<FlashbackModel> modelProvider,
                                     Provider<PhotosAndVideosCapabilityHelper> screenProvider,
                                     Provider<FeatureChecker> dispatcherProvider,
                                     Provider<DispatcherProvider> preferencesProvider) {

        this.utilsProvider = utilsProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.featureProvider = featureProvider;
        this.resourcesProvider = resourcesProvider;
        this.repositoryProvider = repositoryProvider;
        this.stringsProvider = stringsProvider;
        this.modelProvider = modelProvider;
        this.screenProvider = screenProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Arguments are positional and must follow the FlashbackViewModel constructor's order. Every
     * provider except dispatcherProvider is resolved right here, once per call.
     */
    @Override
    public final Object get() {
        // dispatcherProvider::get passes a deferred lookup, so the FeatureChecker is fetched
        // whenever the view model invokes that reference rather than when the view model is built.
        // It may therefore be obtained after construction, or more than once.
        return new FlashbackViewModel(utilsProvider.get(), settingsProvider.get(),
                analyticsProvider.get(), featureProvider.get(), resourcesProvider.get(),
                repositoryProvider.get(), stringsProvider.get(), modelProvider.get(),
                screenProvider.get(), dispatcherProvider::get, preferencesProvider.get());
    }
}
