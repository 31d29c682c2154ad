package com.minonia.android.features.sharedstorage;

import apiconfig.FeatureChecker;
import app.producers.IntentFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SharedStorageLauncher from two values.
 */
public final class SharedStorageFactory implements Factory {
    private final Provider<IntentFactory> coreConfigProvider;
    private final Provider<FeatureChecker> settingsProvider;

    public SharedStorageFactory(Provider<IntentFactory> coreConfig, Provider<FeatureChecker> settings) {
        this.coreConfigProvider = coreConfig;
        this.settingsProvider = settings;
    }

    @Override
    public final Object get() {
        IntentFactory intentFactory = this.coreConfigProvider.get();
        // The IntentFactory is fetched here, but the FeatureChecker Provider is passed on as is,
        // without calling get() on it.
        Provider<FeatureChecker> provider = this.settingsProvider;
        return new SharedStorageLauncher(intentFactory, provider);
    }
}
