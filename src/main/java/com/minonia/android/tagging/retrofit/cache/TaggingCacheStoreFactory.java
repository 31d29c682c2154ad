package com.minonia.android.tagging.retrofit.cache;

import android.content.Context;

import com.minonia.android.util.Logger;

/**
 * Creates a new TaggingDatabase on each get(), from the Context and Logger resolved at call time.
 */
public final class TaggingCacheStoreFactory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> utilProvider;

    public TaggingCacheStoreFactory(q50.a_2<Context> provider, q50.a_2<Logger> provider2) {
        contextProvider = provider;
        utilProvider = provider2;
    }

    @Override
    public final Object get() {
        return new TaggingDatabase((Context)contextProvider.get(), (Logger)utilProvider.get());
    }
}
