/*
 * Dagger factory that builds a new FolderDetailUseCase on every get() call from the
 * QueryTranslator its provider currently supplies.
 */
package app.query;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class FolderDetailUseCaseProvider implements Factory {
    private final Provider<QueryTranslator> cacheProvider;

    public FolderDetailUseCaseProvider(Provider<QueryTranslator> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        QueryTranslator cache = cacheProvider.get();
        return new FolderDetailUseCase(cache);
    }
}
