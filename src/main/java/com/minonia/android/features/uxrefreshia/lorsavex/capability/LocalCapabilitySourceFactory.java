/*
 * Creates a LocalCapabilitySource from an AssetManager, a logger and a DispatcherProvider, asking
 * each provider for its value on every get() call. The source is built fresh each time. Any
 * sharing of the asset manager or dispatcher comes from how those providers are scoped, not from
 * this class.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.capability;

import android.content.res.AssetManager;

import app.concurrency.DispatcherProvider;

public final class LocalCapabilitySourceFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<AssetManager> assetManagerProvider;
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    public LocalCapabilitySourceFactory(javax.inject.Provider<AssetManager> assetManager,
            javax.inject.Provider<com.minonia.android.util.Logger> logger,
            javax.inject.Provider<DispatcherProvider> dispatcher)
    {
        this.assetManagerProvider = assetManager;
        this.loggerProvider = logger;
        this.dispatcherProvider = dispatcher;
    }

    @Override
    public final Object get()
    {
        AssetManager arg0 = this.assetManagerProvider.get();
        com.minonia.android.util.Logger arg1 = this.loggerProvider.get();
        DispatcherProvider arg2 = this.dispatcherProvider.get();
        return new LocalCapabilitySource(arg0, arg1, arg2);
    }
}
