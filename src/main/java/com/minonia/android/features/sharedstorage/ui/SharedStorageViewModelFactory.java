package com.minonia.android.features.sharedstorage.ui;

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;
import n50.d_2;
import q50.a_2;

public final class SharedStorageViewModelFactory implements d_2 {
    private final a_2<ConfigurationFacade> sncManagerProvider;

    public SharedStorageViewModelFactory(a_2<ConfigurationFacade> sncManager) {
        this.sncManagerProvider = sncManager;
    }

    @Override
    public final Object get() {
        // Each call builds a new SharedStorageConfigHolder from the ConfigurationFacade fetched at
        // that moment.
        return new SharedStorageConfigHolder(this.sncManagerProvider.get());
    }
}
