/*
 * Dagger factory that stores Context and Logger providers and, on each get(), resolves both and
 * returns a new ThumbnailRetryHash built from them, context first.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.minonia.android.util.Logger;

public final class ThumbnailRetryHashFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> logProvider;

    public ThumbnailRetryHashFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> logProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
    }

    @Override
    public final Object get() {
        return new ThumbnailRetryHash(
                contextProvider.get(),
                logProvider.get()
        );
    }
}
