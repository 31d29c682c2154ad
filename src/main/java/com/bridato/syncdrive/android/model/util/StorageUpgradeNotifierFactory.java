/*
 * Dagger factory that builds a new FileUtils on every get(), resolving seven of its dependencies
 * at that moment. The feature checker is handed over as its provider, so FileUtils calls get() on
 * it at each check and sees the current premium-storage setting rather than one captured here.
 * Separate FileUtils instances from this factory still share their warning state, because that
 * state lives in the "ch_prefs" preferences file and not in the object.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Logger;
import app.notification.NotificationFacade;
import app.notification.ProgressListener;
import preferences.PreferenceStore;

public final class StorageUpgradeNotifierFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<UsageHelper> usageHelperProvider;
    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    private final javax.inject.Provider<SncConfigManager> sncConfigManagerProvider;
    private final javax.inject.Provider<NotificationFacade> notificationFacadeProvider;
    private final javax.inject.Provider<ProgressListener> progressListenerProvider;
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;

    public StorageUpgradeNotifierFactory(javax.inject.Provider<Context> contextProvider,
                                         javax.inject.Provider<Logger> loggerProvider,
                                         javax.inject.Provider<UsageHelper> usageHelperProvider,
                                         javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
                                         javax.inject.Provider<SncConfigManager> sncConfigManagerProvider,
                                         javax.inject.Provider<NotificationFacade> notificationFacadeProvider,
                                         javax.inject.Provider<ProgressListener> progressListenerProvider,
                                         javax.inject.Provider<FeatureChecker> featureCheckerProvider) {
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
        // Argument order must follow the FileUtils constructor: context, logger, usage helper,
        // preference store, config manager, notification facade and progress listener, then the
        // unresolved feature checker provider.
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
