/*
 * Dagger factory that builds a new FileDigester on every get() call. It passes a
 * CustomFileInputStreamFactory, a Logger and a MediaFileHelper taken from its providers, in that
 * order.
 */
package com.bridato.syncdrive.android.model.util;

import app.download.MediaFileHelper;
import com.minonia.android.util.Logger;
import streams.CustomFileInputStreamFactory;

public final class TaskHelperFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<CustomFileInputStreamFactory> itemProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<MediaFileHelper> dependencyProvider;

    public TaskHelperFactory(javax.inject.Provider<CustomFileInputStreamFactory> itemProvider,
                             javax.inject.Provider<Logger> loggerProvider,
                             javax.inject.Provider<MediaFileHelper> dependencyProvider) {
        this.itemProvider = itemProvider;
        this.loggerProvider = loggerProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Nothing is cached here; whether the three dependencies are shared between digesters depends
     * on how their providers are bound.
     */
    @Override
    public Object get() {
        return new FileDigester(itemProvider.get(), loggerProvider.get(), dependencyProvider.get());
    }

}
