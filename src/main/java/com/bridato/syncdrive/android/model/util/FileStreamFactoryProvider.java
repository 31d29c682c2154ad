/*
 * Dagger factory producing a FileStreamFactory. It asks its provider for the ObserverRegistry on
 * each get() call rather than at construction.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileStreamFactoryProvider implements Factory {

    private final Provider<ObserverRegistry> handlerProvider;

    public FileStreamFactoryProvider(Provider<ObserverRegistry> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        FileStreamFactory factory = new FileStreamFactory(handlerProvider.get());
        return factory;
    }
}
