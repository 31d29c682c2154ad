/*
 * Dagger factory that builds a new ItemRepositoryFactory around the current RepositoryProvider on
 * every get call; no instance is cached here.
 */
package app.inject.datalayer;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.features.RepositoryProvider;

public final class ThumbnailFactory implements Factory {
    private final Provider<RepositoryProvider> repositoryProviderSource;

    public ThumbnailFactory(Provider<RepositoryProvider> provider) {
        this.repositoryProviderSource = provider;
    }

    @Override
    public final Object get() {
        return new ItemRepositoryFactory(this.repositoryProviderSource.get());
    }
}
