/*
 * Dagger factory that creates a new ThreadIdProvider on each get(), using the Context the provider
 * returns at that moment.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThreadIdProviderFactory implements Factory {
    private final Provider<Context> contextProvider;

    public ThreadIdProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ThreadIdProvider(this.contextProvider.get());
    }
}
