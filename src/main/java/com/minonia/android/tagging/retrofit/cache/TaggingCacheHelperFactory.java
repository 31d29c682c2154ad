/*
 * Supplies a new TagsByFileDao on each get(), built from whatever Logger the single stored
 * provider returns at that moment, and returned typed as Object.
 */
package com.minonia.android.tagging.retrofit.cache;

import com.minonia.android.util.Logger;

public final class TaggingCacheHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> utilProvider;

    public TaggingCacheHelperFactory(javax.inject.Provider<Logger> provider) {
        utilProvider = provider;
    }

    @Override
    public final Object get() {
        return new TagsByFileDao(utilProvider.get());
    }
}
