/*
 * Dagger factory that builds a new ConfigMerger on each get() call from the logger it resolves.
 */
package com.minonia.mobilecomponents.android.snc.store;

import com.google.gson.Gson;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigMergerFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Gson> gsonProvider;

    public ConfigMergerFactory(Provider<Logger> loggerProvider, Provider<Gson> gsonProvider) {

        this.loggerProvider = loggerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        // Both providers are resolved on each call, but only the logger reaches the ConfigMerger
        // constructor.
        Logger logger = loggerProvider.get();
        Gson gson = gsonProvider.get();
        return new ConfigMerger(logger);
    }
}
