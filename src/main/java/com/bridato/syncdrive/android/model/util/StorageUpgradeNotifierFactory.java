package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Logger;
import app.notification.NotificationFacade;
import app.notification.ProgressListener;
import preferences.PreferenceStore;

/**
 * Builds a new FileUtils on every get(), so each caller gets its own instance over the same
 * preferences file.
 */
public final class StorageUpgradeNotifierFactory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<UsageHelper> usageHelperProvider;
    private final q50.a_2<PreferenceStore> preferenceStoreProvider;
    private final q50.a_2<SncConfigManager> sncConfigManagerProvider;
    private final q50.a_2<NotificationFacade> notificationFacadeProvider;
    private final q50.a_2<ProgressListener> progressListenerProvider;
    private final q50.a_2<FeatureChecker> featureCheckerProvider;

    public StorageUpgradeNotifierFactory(q50.a_2<Context> contextProvider,
                                         q50.a_2<Logger> loggerProvider,
                                         q50.a_2<UsageHelper> usageHelperProvider,
                                         q50.a_2<PreferenceStore> preferenceStoreProvider,
                                         q50.a_2<SncConfigManager> sncConfigManagerProvider,
                                         q50.a_2<NotificationFacade> notificationFacadeProvider,
                                         q50.a_2<ProgressListener> progressListenerProvider,
                                         q50.a_2<FeatureChecker> featureCheckerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.usageHelperProvider = usageHelperProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.sncConfigManagerProvider = sncConfigManagerProvider;
        this.notificationFacadeProvider = notificationFacadeProvider;
        this.progressListenerProvider = progressListenerProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @Override
    public final Object get() {
        // The feature checker is passed as a provider, not resolved, so FileUtils reads the
        // premium storage flag at each check rather than once at construction.
        return new FileUtils(
                contextProvider.get(),
                loggerProvider.get(),
                usageHelperProvider.get(),
                preferenceStoreProvider.get(),
                sncConfigManagerProvider.get(),
                notificationFacadeProvider.get(),
                progressListenerProvider.get(),
                featureCheckerProvider
        );
    }
}
