/*
 * Builds a TaggingCache from five injected sources: a Logger, a TaggingDatabase, a TagsByFileDao,
 * a Gson and a DispatcherProvider. The constructor only stores the providers and resolves none of
 * them. When get() runs, it asks each provider once and passes the results to a new TaggingCache
 * in that constructor's parameter order.
 */
package com.minonia.android.tagging.retrofit.cache;

import com.google.gson.Gson;
import com.minonia.android.util.Logger;
import app.concurrency.DispatcherProvider;

public final class TaggingCacheFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<TaggingDatabase> cacheProvider;
    private final javax.inject.Provider<TagsByFileDao> taggingSettingsProvider;
    private final javax.inject.Provider<Gson> gsonProvider;
    private final javax.inject.Provider<DispatcherProvider> settingsProvider;

    public TaggingCacheFactory(javax.inject.Provider<Logger> provider, javax.inject.Provider<TaggingDatabase> provider2,
                               javax.inject.Provider<TagsByFileDao> provider3, javax.inject.Provider<Gson> provider4,
                               javax.inject.Provider<DispatcherProvider> provider5) {
        utilProvider = provider;
        cacheProvider = provider2;
        taggingSettingsProvider = provider3;
        gsonProvider = provider4;
        settingsProvider = provider5;
    }

    @Override
    public final Object get() {
        // Each call returns a new TaggingCache. The constructor does not check for null, so a null
        // provider shows up here as a NullPointerException.
        return new TaggingCache(utilProvider.get(), cacheProvider.get(),
                taggingSettingsProvider.get(), gsonProvider.get(),
                settingsProvider.get());
    }
}
