package app.description.factory2;

import clientsync.SyncServiceChecker;

/**
 * Each get() builds a new loader and resolves both providers at that moment, not at construction.
 */
public final class CachedDescriptionLoaderFactory implements n50.d_2 {

    private final q50.a_2<SyncServiceChecker> loaderProvider;

    private final q50.a_2<CachedDescriptionLoader.StatsSink> sinkProvider;

    public CachedDescriptionLoaderFactory(final q50.a_2<SyncServiceChecker> loaderProvider,
                                          final q50.a_2<CachedDescriptionLoader.StatsSink> sinkProvider) {

        this.loaderProvider = loaderProvider;
        this.sinkProvider = sinkProvider;
    }

    @Override
    public final Object get() {
        final CachedDescriptionLoader loader =
                new CachedDescriptionLoader(this.loaderProvider.get(), this.sinkProvider.get());

        return loader;
    }
}
