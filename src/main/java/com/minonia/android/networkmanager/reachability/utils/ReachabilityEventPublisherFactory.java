/*
 * Builds a new ReachabilityEventPublisher on each get call, passing it the DispatcherProvider
 * fetched from the injected provider at that moment rather than at construction.
 */
package com.minonia.android.networkmanager.reachability.utils;

import app.concurrency.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReachabilityEventPublisherFactory implements Factory {
    private final Provider<DispatcherProvider> provider;

    public ReachabilityEventPublisherFactory(Provider<DispatcherProvider> provider) {
        this.provider = provider ;
    }

    @Override
    public final Object get() {
        DispatcherProvider dispatcherProvider = provider.get() ;
        return new ReachabilityEventPublisher(dispatcherProvider);
    }
}
