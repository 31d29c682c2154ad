package com.minonia.android.model.usage;

import n50.d_2;

/**
 * Builds a new UsageHelper on every get().
 */
public final class UsageModelFactory implements d_2 {
    private final q50.a_2<app.features.UsageProvider> usageProvider;

    private final q50.a_2<app.concurrency.DispatcherProvider> dispatcherProvider;

    public UsageModelFactory(q50.a_2<app.features.UsageProvider> usageProvider,
            q50.a_2<app.concurrency.DispatcherProvider> dispatcherProvider) {
        this.usageProvider = usageProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * The providers are resolved at each call, not in the constructor, so the helper gets whatever
     * they return at that moment.
     */
    @Override
    public final Object get() {
        return new com.minonia.android.model.usage.UsageHelper(usageProvider.get(),
                dispatcherProvider.get()
        );
    }
}
