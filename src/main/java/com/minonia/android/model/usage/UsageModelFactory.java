/*
 * A Dagger factory whose get() builds a new UsageHelper on every call. It asks the usage provider
 * and then the dispatcher provider for their current values. This class caches nothing, so each
 * call creates a separate instance.
 */
package com.minonia.android.model.usage;

import dagger.internal.Factory;

public final class UsageModelFactory implements Factory {
    private final javax.inject.Provider<app.features.UsageProvider> usageProvider;

    private final javax.inject.Provider<app.concurrency.DispatcherProvider> dispatcherProvider;

    public UsageModelFactory(javax.inject.Provider<app.features.UsageProvider> usageProvider,
            javax.inject.Provider<app.concurrency.DispatcherProvider> dispatcherProvider) {
        this.usageProvider = usageProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        return new com.minonia.android.model.usage.UsageHelper(usageProvider.get(),
                dispatcherProvider.get()
        );
    }
}
