/*
 * Creates a new PrivateFolderCapability on each get() call, resolving the stored FeatureChecker
 * supplier then and passing its value, not the supplier, to the constructor.
 */
package com.minonia.android.features.uxrefreshia.privatefolder.screens;

import apiconfig.FeatureChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivateFolderCapabilityProvider implements Factory {
    private final Provider<FeatureChecker> privateFolderRepositoryProvider;

    public PrivateFolderCapabilityProvider(Provider<FeatureChecker> privateFolderRepositoryProvider) {
        this.privateFolderRepositoryProvider = privateFolderRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new PrivateFolderCapability(privateFolderRepositoryProvider.get());
    }
}
