/*
 * Dagger factory that creates a CollectionManagerService from a service configuration, an API
 * client, a logger and a dispatcher provider.
 */
package com.minonia.mobilecomponents.android.collectionmanager.network;

import com.minonia.android.util.Logger;

import api.CollectionManagerApi;
import app.concurrency.DispatcherProvider;
import configuration.ServiceConfiguration;

public final class CollectionManagerServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ServiceConfiguration> configProvider;
    private final javax.inject.Provider<CollectionManagerApi> apiProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Providers are stored without being resolved; resolution happens on each get() call.
     */
    public CollectionManagerServiceFactory(javax.inject.Provider<ServiceConfiguration> provider, javax.inject.Provider<CollectionManagerApi> provider2, javax.inject.Provider<Logger> provider3, javax.inject.Provider<DispatcherProvider> provider4) {
        this.configProvider = provider;
        this.apiProvider = provider2;
        this.loggerProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    @Override
    public final Object get() {
        // Every call queries all four providers and builds a new service, passing configuration,
        // API, logger and dispatcher in that order.
        return new CollectionManagerService(this.configProvider.get(), this.apiProvider.get(), this.loggerProvider.get(), this.dispatcherProvider.get());
    }
}
