/*
 * Dagger factory that builds a new FileUriProvider on each get(). It passes the config, options
 * and context Providers' current values in constructor order.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;

import app.feature.VersionChecks;
import app.holder2.ObjectFactory;

public final class FileUriProviderFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<VersionChecks> configProvider;
    private final javax.inject.Provider<ObjectFactory> optionsProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public FileUriProviderFactory(
            final javax.inject.Provider<VersionChecks> configProvider1,
            final javax.inject.Provider<ObjectFactory> optionsProvider1,
            final javax.inject.Provider<Context> contextProvider1)
    {
        configProvider = configProvider1;
        optionsProvider = optionsProvider1;
        contextProvider = contextProvider1;
    }

    @Override
    public final Object get()
    {
        // No instance is cached, so every call returns a new FileUriProvider. The arguments follow
        // the order the FileUriProvider constructor expects.
        return new FileUriProvider(configProvider.get(), optionsProvider.get(), contextProvider.get());
    }
}
