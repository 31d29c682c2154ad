/*
 * Creates a TaggingDatabase from an Android Context and a Logger, both taken from their providers
 * only when get() runs. The providers decide whether those instances are shared, while each call
 * constructs a new database object.
 */
package com.minonia.android.tagging.retrofit.cache;

import android.content.Context;

import com.minonia.android.util.Logger;

public final class TaggingCacheStoreFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> utilProvider;

    public TaggingCacheStoreFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<Logger> provider2) {
        contextProvider = provider;
        utilProvider = provider2;
    }

    @Override
    public final Object get() {
        return new TaggingDatabase(contextProvider.get(), utilProvider.get());
    }
}
