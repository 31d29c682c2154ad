/*
 * Dagger factory that builds a BackUpStatusCapability from a profile view and a description view.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup;

import dagger.internal.Factory;

public final class BackUpStatusCapabilityFactory implements Factory {
    private final javax.inject.Provider<BackUpStatusProfileView> profileViewProvider;
    private final javax.inject.Provider<BackUpStatusDescriptionView> descriptionViewProvider;

    public BackUpStatusCapabilityFactory(javax.inject.Provider<BackUpStatusProfileView> provider, javax.inject.Provider<BackUpStatusDescriptionView> provider2) {
        this.profileViewProvider = provider;
        this.descriptionViewProvider = provider2;
    }

    @Override
    public final Object get() {
        // Each call resolves both providers and returns a new capability; no instance is kept
        // between calls.
        return new BackUpStatusCapability(this.profileViewProvider.get(), this.descriptionViewProvider.get());
    }
}
