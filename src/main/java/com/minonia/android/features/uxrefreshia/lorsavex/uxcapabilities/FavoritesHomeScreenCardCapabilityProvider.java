/*
 * Returns a new FavoritesHomeScreenCardCapability on every get() call. It needs no dependencies,
 * so getInstance() hands out one shared provider.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities;

import dagger.internal.Factory;

public final class FavoritesHomeScreenCardCapabilityProvider implements Factory {

    @Override
    public final Object get() {
        return new FavoritesHomeScreenCardCapability();
    }

    public static FavoritesHomeScreenCardCapabilityProvider getInstance() {
        return FavoritesHomeScreenCardCapabilityProvider.InstanceHolder.INSTANCE;
    }

    /**
     * Lazy holder: the JVM creates INSTANCE once, thread-safely, the first time getInstance()
     * loads this class.
     */
    private static final class InstanceHolder {
        private static final FavoritesHomeScreenCardCapabilityProvider INSTANCE = new FavoritesHomeScreenCardCapabilityProvider();
    }
}
