/*
 * Dagger factory for ConfigStore. Each get() wraps the provided ConfigStorage in a new
 * ConfigStore, so each result keeps its own config cache.
 */
package com.minonia.android.features.appfeedback.config;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory {

    private final Provider<ConfigStorage> storageProvider;

    public ConfigStoreFactory(Provider<ConfigStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        ConfigStorage storage = storageProvider.get();
        return new ConfigStore(storage);
    }
}
