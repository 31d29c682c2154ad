package com.bridato.syncdrive.android.model.util;

import app.concurrency.DispatcherProvider;

/**
 * Builds a new CoroutinesUtils on every get() from the dispatcher provider's current value.
 */
public final class CoroutinesUtilsFactory implements n50.d_2 {

    private final q50.a_2<DispatcherProvider> coroutineDispatchersProvider;

    public CoroutinesUtilsFactory(q50.a_2<DispatcherProvider> coroutineDispatchersProvider){
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    @Override
    public final Object get() {
        DispatcherProvider dp = coroutineDispatchersProvider.get();
        return new CoroutinesUtils(dp);
    }
}
