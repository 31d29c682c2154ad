package com.minonia.android.tagging.retrofit.cache;

import com.google.gson.Gson;
import com.minonia.android.util.Logger;
import app.concurrency.DispatcherProvider;

/**
 * Builds a new TaggingCache on every get(). The five dependencies are resolved at call time, in
 * constructor order: Logger, TaggingDatabase, TagsByFileDao, Gson, DispatcherProvider.
 */
public final class TaggingCacheFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<TaggingDatabase> cacheProvider;
    private final q50.a_2<TagsByFileDao> taggingSettingsProvider;
    private final q50.a_2<Gson> gsonProvider;
    private final q50.a_2<DispatcherProvider> settingsProvider;

    public TaggingCacheFactory(q50.a_2<Logger> provider, q50.a_2<TaggingDatabase> provider2,
                               q50.a_2<TagsByFileDao> provider3, q50.a_2<Gson> provider4,
                               q50.a_2<DispatcherProvider> provider5) {
        utilProvider = provider;
        cacheProvider = provider2;
        taggingSettingsProvider = provider3;
        gsonProvider = provider4;
        settingsProvider = provider5;
    }

    @Override
    public final Object get() {
        // A source that yields the wrong type fails its cast here with ClassCastException.
        return new TaggingCache((Logger)utilProvider.get(), (TaggingDatabase)cacheProvider.get(),
                (TagsByFileDao)taggingSettingsProvider.get(), (Gson)gsonProvider.get(),
                (DispatcherProvider) settingsProvider.get());
    }
}
