package com.minonia.android.features.sharedstorage;

import apiconfig.FeatureChecker;
import app.producers.IntentFactory;
import n50.d_2;
import q50.a_2;

/**
 * Each get() builds a new SharedStorageLauncher from two values.
 */
public final class SharedStorageFactory implements d_2 {
    private final a_2<IntentFactory> coreConfigProvider;
    private final a_2<FeatureChecker> settingsProvider;

    public SharedStorageFactory(a_2<IntentFactory> coreConfig, a_2<FeatureChecker> settings) {
        this.coreConfigProvider = coreConfig;
        this.settingsProvider = settings;
    }

    @Override
    public final Object get() {
        IntentFactory intentFactory = this.coreConfigProvider.get();
        // The IntentFactory is fetched here, but the FeatureChecker a_2 is passed on as is,
        // without calling get() on it.
        a_2<FeatureChecker> provider = this.settingsProvider;
        return new SharedStorageLauncher(intentFactory, provider);
    }
}
