package com.minonia.android.tagging.retrofit.cache;

import com.minonia.android.util.Logger;

/**
 * Each get() returns a new TagsByFileDao built only from the resolved Logger.
 */
public final class TaggingCacheHelperFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilProvider;

    public TaggingCacheHelperFactory(q50.a_2<Logger> provider) {
        utilProvider = provider;
    }

    @Override
    public final Object get() {
        return new TagsByFileDao((Logger)utilProvider.get());
    }
}
