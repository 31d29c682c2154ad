/*
 * Builds a PlayNowStore for Dagger from four injected dependencies: a Context, a Logger, an
 * OutputStreamFactory and an ObjectReaderFactory. Each get() call resolves every provider once and
 * constructs a new store from the results.
 */
package com.minonia.android.features.music;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.OutputStreamFactory;
import com.minonia.android.util.Logger;

import streams.ObjectReaderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicServiceFactory implements Factory
{
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<OutputStreamFactory> settingsProvider;
    private final Provider<ObjectReaderFactory> analyticsProvider;

    public MusicServiceFactory(Provider<Context> context, Provider<Logger> logger, Provider<OutputStreamFactory> preferences, Provider<ObjectReaderFactory> analytics) {
        this.contextProvider = context;
        this.loggerProvider = logger;
        this.settingsProvider = preferences;
        this.analyticsProvider = analytics;
    }
    /**
     * The providers are resolved in the same order as PlayNowStore's constructor parameters. The
     * return type is Object because the Factory interface is implemented as a raw type.
     */
    @Override
    public final Object get()
    {
        Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        OutputStreamFactory outputStreamFactory = settingsProvider.get();
        ObjectReaderFactory objectReaderFactory = analyticsProvider.get();
        return new PlayNowStore(context, logger, outputStreamFactory, objectReaderFactory);
    }
}
