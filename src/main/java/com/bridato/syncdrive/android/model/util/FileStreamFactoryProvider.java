package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;
import provision.ValueProvider;

public final class FileStreamFactoryProvider implements Factory {

    private final ValueProvider<ObserverRegistry> handlerProvider;

    public FileStreamFactoryProvider(ValueProvider<ObserverRegistry> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // A new factory is built per call around the registry the provider currently yields.
        FileStreamFactory factory = new FileStreamFactory(handlerProvider.get());
        return factory;
    }
}
