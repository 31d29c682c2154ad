/*
 * Dagger factory that wraps the DispatcherProvider obtained from its provider in a new
 * CoroutinesUtils each time get is called.
 */
package com.bridato.syncdrive.android.model.util;

import app.concurrency.DispatcherProvider;

public final class CoroutinesUtilsFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<DispatcherProvider> coroutineDispatchersProvider;

    public CoroutinesUtilsFactory(javax.inject.Provider<DispatcherProvider> coroutineDispatchersProvider){
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    @Override
    public final Object get() {
        DispatcherProvider dp = coroutineDispatchersProvider.get();
        return new CoroutinesUtils(dp);
    }
}
