/*
 * Creates a new PrivateFolderEventBus on every get() call with no dependencies. One shared
 * provider is reached through getInstance() and created lazily in InstanceHolder.
 */
package com.minonia.android.features.uxrefreshia.privatefolder.screens;

import dagger.internal.Factory;

public final class PrivateFolderScreenCapabilityProvider implements Factory {

    @Override
    public final Object get() {
        return new PrivateFolderEventBus();
    }

    public static PrivateFolderScreenCapabilityProvider getInstance() {
        return PrivateFolderScreenCapabilityProvider.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final PrivateFolderScreenCapabilityProvider INSTANCE = new PrivateFolderScreenCapabilityProvider();
    }
}
