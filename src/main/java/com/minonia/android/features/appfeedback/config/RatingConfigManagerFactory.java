/*
 * Dagger factory for RatingConfigManager. Each get() builds a new manager that reads and saves
 * Config through the given ConfigStore and takes the app version from DeviceInfo when marking as
 * rated.
 */
package com.minonia.android.features.appfeedback.config;

import com.minonia.android.features.appfeedback.DeviceInfo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RatingConfigManagerFactory implements Factory {

    private final Provider<DeviceInfo> appFeedbackInfoProvider;
    private final Provider<ConfigStore> configHolderProvider;

    public RatingConfigManagerFactory(Provider<DeviceInfo> appFeedbackInfoProvider,
            Provider<ConfigStore> configHolderProvider) {
        this.appFeedbackInfoProvider = appFeedbackInfoProvider;
        this.configHolderProvider = configHolderProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in constructor-argument order: DeviceInfo first, then the
        // ConfigStore.
        DeviceInfo appFeedbackInfo = appFeedbackInfoProvider.get();
        ConfigStore configHolder = configHolderProvider.get();
        return new RatingConfigManager(appFeedbackInfo, configHolder);
    }
}
