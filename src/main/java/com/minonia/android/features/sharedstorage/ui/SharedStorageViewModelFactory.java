/*
 * Dagger Factory that wraps a ConfigurationFacade in a new SharedStorageConfigHolder on every
 * get() call, resolving the facade provider each time and caching neither object.
 */
package com.minonia.android.features.sharedstorage.ui;

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedStorageViewModelFactory implements Factory {
    private final Provider<ConfigurationFacade> sncManagerProvider;

    public SharedStorageViewModelFactory(Provider<ConfigurationFacade> sncManager) {
        this.sncManagerProvider = sncManager;
    }

    @Override
    public final Object get() {
        return new SharedStorageConfigHolder(this.sncManagerProvider.get());
    }
}
