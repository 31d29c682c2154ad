/*
 * Dagger factory shared through a singleton created on first getInstance call; each get call still
 * builds a new, separate ObserverRegistry.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class ObserverRegistryProvider implements Factory {

    public static ObserverRegistryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new ObserverRegistry();
    }

    private static final class SingletonHolder {
        private static final ObserverRegistryProvider INSTANCE = new ObserverRegistryProvider();
    }
}
