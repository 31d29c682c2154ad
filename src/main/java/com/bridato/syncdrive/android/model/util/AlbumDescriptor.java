/*
 * Dagger factory whose get() builds a new SelectionHandler from five dependencies, each fetched
 * from its provider at the moment of the call. Nothing is cached between calls, so every get()
 * yields a separate handler.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Logger;

public final class AlbumDescriptor implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<DataConverter> dataConverterProvider;
    private final javax.inject.Provider<OutputStreamFactory> outputStreamFactoryProvider;
    private final javax.inject.Provider<streams.ObjectReaderFactory> objectReaderFactoryProvider;

    public AlbumDescriptor(javax.inject.Provider<Context> contextProvider,
                           javax.inject.Provider<Logger> loggerProvider,
                           javax.inject.Provider<DataConverter> dataConverterProvider,
                           javax.inject.Provider<OutputStreamFactory> outputStreamFactoryProvider,
                           javax.inject.Provider<streams.ObjectReaderFactory> objectReaderFactoryProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.dataConverterProvider = dataConverterProvider;
        this.outputStreamFactoryProvider = outputStreamFactoryProvider;
        this.objectReaderFactoryProvider = objectReaderFactoryProvider;
    }

    @Override
    public final Object get() {
        // Argument order must follow the SelectionHandler constructor: context, logger, data
        // converter, output stream factory, then object reader factory. The result is typed Object
        // because the Factory interface is used raw.
        return new SelectionHandler(
                contextProvider.get(),
                loggerProvider.get(),
                dataConverterProvider.get(),
                outputStreamFactoryProvider.get(),
                objectReaderFactoryProvider.get()
        );
    }
}
