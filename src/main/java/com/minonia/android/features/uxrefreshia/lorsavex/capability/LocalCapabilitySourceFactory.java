package com.minonia.android.features.uxrefreshia.lorsavex.capability;

import android.content.res.AssetManager;

import app.concurrency.DispatcherProvider;

public final class LocalCapabilitySourceFactory implements n50.d_2
{
    private final q50.a_2<AssetManager> assetManagerProvider;
    private final q50.a_2<com.minonia.android.util.Logger> loggerProvider;
    private final q50.a_2<DispatcherProvider> dispatcherProvider;

    /**
     * Providers are stored as given. A null one only fails when get() runs.
     */
    public LocalCapabilitySourceFactory(q50.a_2<AssetManager> assetManager,
            q50.a_2<com.minonia.android.util.Logger> logger,
            q50.a_2<DispatcherProvider> dispatcher)
    {
        this.assetManagerProvider = assetManager;
        this.loggerProvider = logger;
        this.dispatcherProvider = dispatcher;
    }

    /**
     * Resolves the asset manager, logger and dispatcher on every call and returns a new
     * LocalCapabilitySource. This factory caches nothing.
     */
    @Override
    public final Object get()
    {
        AssetManager arg0 = this.assetManagerProvider.get();
        com.minonia.android.util.Logger arg1 = this.loggerProvider.get();
        DispatcherProvider arg2 = this.dispatcherProvider.get();
        return new LocalCapabilitySource(arg0, arg1, arg2);
    }
}
