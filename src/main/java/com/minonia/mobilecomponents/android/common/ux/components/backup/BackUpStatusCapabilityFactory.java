package com.minonia.mobilecomponents.android.common.ux.components.backup;

import n50.d_2;

/**
 * Builds a new BackUpStatusCapability from a freshly resolved profile view and description view on
 * every call.
 */
public final class BackUpStatusCapabilityFactory implements d_2 {
    private final q50.a_2<BackUpStatusProfileView> profileViewProvider;
    private final q50.a_2<BackUpStatusDescriptionView> descriptionViewProvider;

    public BackUpStatusCapabilityFactory(q50.a_2<BackUpStatusProfileView> provider, q50.a_2<BackUpStatusDescriptionView> provider2) {
        this.profileViewProvider = provider;
        this.descriptionViewProvider = provider2;
    }

    @Override
    public final Object get() {
        return new BackUpStatusCapability(this.profileViewProvider.get(), this.descriptionViewProvider.get());
    }
}
