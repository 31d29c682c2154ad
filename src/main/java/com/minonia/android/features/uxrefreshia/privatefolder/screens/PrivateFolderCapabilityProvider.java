package com.minonia.android.features.uxrefreshia.privatefolder.screens;

import apiconfig.FeatureChecker;

import n50.d_2;

import q50.a_2;

public final class PrivateFolderCapabilityProvider implements d_2 {
    private final a_2<FeatureChecker> privateFolderRepositoryProvider;

    public PrivateFolderCapabilityProvider(a_2<FeatureChecker> privateFolderRepositoryProvider) {
        this.privateFolderRepositoryProvider = privateFolderRepositoryProvider;
    }

    /**
     * Resolves the feature checker immediately. The more-screen providers pass the holder itself
     * instead.
     */
    @Override
    public final Object get() {
        return new PrivateFolderCapability(privateFolderRepositoryProvider.get());
    }
}
