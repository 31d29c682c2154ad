/*
 * Builds an SncConfigProvider from the configuration facade, a logger and a Gson instance,
 * resolving all three providers on each get().
 */
package com.minonia.android.snc.provider;

import com.google.gson.Gson;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;
import dagger.internal.Factory;


/**
 * SncConfigProviderFactory -
 * Simply the factory class used for injection of <code>SNC</code> Configuration Provider
 */
public final class SncConfigProviderFactory implements Factory {
    private final javax.inject.Provider<ConfigurationFacade> configurationFacadeProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<Gson> gsonProvider;

    /**
     * Stores the three providers unresolved.
     */
    public SncConfigProviderFactory(javax.inject.Provider<ConfigurationFacade> configurationFacadeProvider,
                                    javax.inject.Provider<Logger> loggerProvider,
                                    javax.inject.Provider<Gson> gsonProvider) {
        this.configurationFacadeProvider = configurationFacadeProvider;
        this.loggerProvider = loggerProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Resolution order is facade, logger, Gson; an exception from one stops the rest, and every
     * successful call returns a new SncConfigProvider typed as Object.
     */
    @Override
    public final Object get() {
        return new SncConfigProvider(configurationFacadeProvider.get(),
                loggerProvider.get(), gsonProvider.get());
    }
}
