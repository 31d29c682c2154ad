package com.minonia.android.snc.provider;

import com.google.gson.Gson;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;
import n50.d_2;
import q50.a_2;

/**
 * SncConfigProviderFactory -
 * Simply the factory class used for injection of <code>SNC</code> Configuration Provider
 */
public final class SncConfigProviderFactory implements d_2 {
    private final a_2<ConfigurationFacade> configurationFacadeProvider;

    private final a_2<Logger> loggerProvider;

    private final a_2<Gson> gsonProvider;

    public SncConfigProviderFactory(a_2<ConfigurationFacade> configurationFacadeProvider,
                                    a_2<Logger> loggerProvider,
                                    a_2<Gson> gsonProvider) {
        this.configurationFacadeProvider = configurationFacadeProvider;
        this.loggerProvider = loggerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        // Builds a new SncConfigProvider on each call from the configuration facade, the logger
        // and the Gson instance. They are resolved in that order, which must match the
        // constructor's parameter order.
        return new SncConfigProvider(configurationFacadeProvider.get(),
                loggerProvider.get(), gsonProvider.get());
    }
}
