package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Logger;

/**
 * Builds SelectionHandler instances from five providers; none of them is resolved until get() is
 * called.
 */
public final class AlbumDescriptor implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<DataConverter> dataConverterProvider;
    private final q50.a_2<OutputStreamFactory> outputStreamFactoryProvider;
    private final q50.a_2<reader.ObjectReaderFactory> objectReaderFactoryProvider;

    public AlbumDescriptor(q50.a_2<Context> contextProvider,
                           q50.a_2<Logger> loggerProvider,
                           q50.a_2<DataConverter> dataConverterProvider,
                           q50.a_2<OutputStreamFactory> outputStreamFactoryProvider,
                           q50.a_2<reader.ObjectReaderFactory> objectReaderFactoryProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.dataConverterProvider = dataConverterProvider;
        this.outputStreamFactoryProvider = outputStreamFactoryProvider;
        this.objectReaderFactoryProvider = objectReaderFactoryProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves every provider again and returns a new SelectionHandler, so no
        // instance is shared between callers.
        return new SelectionHandler(
                contextProvider.get(),
                loggerProvider.get(),
                dataConverterProvider.get(),
                outputStreamFactoryProvider.get(),
                objectReaderFactoryProvider.get()
        );
    }
}
