/*
 * Dagger factory that builds a new FolderDetailRepository on every get() call, around the
 * QueryTranslator its provider returns at that moment.
 */
package app.query;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class FolderDetailRepositoryProvider implements Factory {
    private final Provider<QueryTranslator> cacheProvider;

    public FolderDetailRepositoryProvider(Provider<QueryTranslator> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        QueryTranslator cache = cacheProvider.get();
        return new FolderDetailRepository(cache);
    }
}
