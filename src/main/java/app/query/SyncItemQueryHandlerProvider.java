/*
 * Dagger factory that builds a new SyncItemQueryHandler on every get() call around the
 * QueryTranslator its provider currently returns.
 */
package app.query;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SyncItemQueryHandlerProvider implements Factory {
    private final Provider<QueryTranslator> cacheProvider;

    public SyncItemQueryHandlerProvider(Provider<QueryTranslator> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        QueryTranslator cache = cacheProvider.get();
        return new SyncItemQueryHandler(cache);
    }
}
