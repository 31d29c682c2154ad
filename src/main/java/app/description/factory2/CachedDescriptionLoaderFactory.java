/*
 * Builds a CachedDescriptionLoader for dependency injection, resolving both providers on every get
 * call, so each call yields a new loader wired to whatever instances the providers return.
 */
package app.description.factory2;

import clientsync.SyncServiceChecker;

public final class CachedDescriptionLoaderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<SyncServiceChecker> loaderProvider;

    private final javax.inject.Provider<CachedDescriptionLoader.StatsSink> sinkProvider;

    public CachedDescriptionLoaderFactory(final javax.inject.Provider<SyncServiceChecker> loaderProvider,
                                          final javax.inject.Provider<CachedDescriptionLoader.StatsSink> sinkProvider) {

        this.loaderProvider = loaderProvider;
        this.sinkProvider = sinkProvider;
    }

    /**
     * Typed Object because the raw Factory interface is implemented; the value is always a new
     * CachedDescriptionLoader.
     */
    @Override
    public final Object get() {
        final CachedDescriptionLoader loader =
                new CachedDescriptionLoader(this.loaderProvider.get(), this.sinkProvider.get());

        return loader;
    }
}
