package com.minonia.mobilecomponents.android.collectionmanager.network;

import com.minonia.android.util.Logger;
import n50.d_2;
import oy.CollectionManagerApi;
import app.concurrency.DispatcherProvider;
import py.ServiceConfiguration;

/**
 * Factory for CollectionManagerService. Every call to get() resolves all four providers and builds
 * a new service.
 */
public final class CollectionManagerServiceFactory implements d_2 {
    private final q50.a_2<ServiceConfiguration> configProvider;
    private final q50.a_2<CollectionManagerApi> apiProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<DispatcherProvider> dispatcherProvider;

    public CollectionManagerServiceFactory(q50.a_2<ServiceConfiguration> provider, q50.a_2<CollectionManagerApi> provider2, q50.a_2<Logger> provider3, q50.a_2<DispatcherProvider> provider4) {
        this.configProvider = provider;
        this.apiProvider = provider2;
        this.loggerProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    /**
     * A new service is created on each call, and no instance is cached here.
     */
    @Override
    public final Object get() {
        return new CollectionManagerService(this.configProvider.get(), this.apiProvider.get(), this.loggerProvider.get(), this.dispatcherProvider.get());
    }
}
