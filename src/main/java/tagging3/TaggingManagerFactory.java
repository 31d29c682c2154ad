/*
 * Dagger factory that builds a new RetrofitTaggingProvider on each get() call from three injected
 * providers: a Logger, a TaggingConfiguration and a TaggingCache.
 */
package tagging3;

import com.minonia.android.tagging.retrofit.cache.TaggingCache;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TaggingManagerFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<TaggingConfiguration> settingsProvider;
    private final Provider<TaggingCache> cacheProvider;

    @Override
    public final Object get() {
        // Each provider is resolved at this call and passed on in declaration order, which must
        // match the RetrofitTaggingProvider constructor.
        return new RetrofitTaggingProvider(this.loggerProvider.get(), this.settingsProvider.get(), this.cacheProvider.get());
    }

    public TaggingManagerFactory(Provider<Logger> provider, Provider<TaggingConfiguration> provider2, Provider<TaggingCache> provider3) {
        this.loggerProvider = provider;
        this.settingsProvider = provider2;
        this.cacheProvider = provider3;
    }
}
