/*
 * Dagger factory that builds a new TrackedFileOutputFactoryImpl on every get(). It takes the
 * ObjectStreamRegistry from its provider at that moment, not at construction.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackedFileOutputFactoryProvider implements Factory {
    private final Provider<ObjectStreamRegistry> registryProvider;

    public TrackedFileOutputFactoryProvider(Provider<ObjectStreamRegistry> registryProvider) {
        this.registryProvider = registryProvider;
    }

    @Override
    public Object get() {
        return new TrackedFileOutputFactoryImpl(registryProvider.get());
    }
}
