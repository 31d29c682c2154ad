/*
 * Dagger factory that builds a ConfigStorage from a Context and a Logger. Each get() call builds a
 * new instance.
 */
package com.minonia.android.features.appfeedback.config;

import android.content.Context;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigStorageFactory implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;

    public ConfigStorageFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Both providers are resolved on each call, in the order of the constructor arguments.
        Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        return new ConfigStorage(context, logger);
    }
}
