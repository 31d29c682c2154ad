/*
 * Dagger factory that builds a new CacheAwareRepository on every get() call, reading the wrapped
 * FileNodeService and the QueryTranslator from their providers at that moment rather than at
 * construction.
 */
package app.query;

import app.features.FileNodeService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CacheAwareRepositoryProvider implements Factory {
    private final Provider<FileNodeService> delegateProvider;
    private final Provider<QueryTranslator> cacheProvider;

    public CacheAwareRepositoryProvider(Provider<FileNodeService> delegateProvider, Provider<QueryTranslator> cacheProvider) {
        this.delegateProvider = delegateProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        FileNodeService delegate = delegateProvider.get();
        QueryTranslator cache = cacheProvider.get();
        return new CacheAwareRepository(delegate, cache);
    }
}
