package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;
import provision.ValueProvider;

public final class TrackedFileOutputFactoryProvider implements Factory {
    private final ValueProvider<ObjectStreamRegistry> registryProvider;

    public TrackedFileOutputFactoryProvider(ValueProvider<ObjectStreamRegistry> registryProvider) {
        this.registryProvider = registryProvider;
    }

    @Override
    public Object get() {
        // A new factory is built on every call, around whatever registry the provider yields at
        // that moment.
        return new TrackedFileOutputFactoryImpl(registryProvider.get());
    }
}
