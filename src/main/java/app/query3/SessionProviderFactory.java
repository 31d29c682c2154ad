/*
 * Creates a new QueryLogicHelper on every get() call from a Logger and a FileSelveTroTable, each
 * fetched from its provider at call time.
 */
package app.query3;

import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable;

public final class SessionProviderFactory implements dagger.internal.Factory<QueryLogicHelper> {
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilProvider;
    private final javax.inject.Provider<FileSelveTroTable> storageProvider;

    public SessionProviderFactory(javax.inject.Provider<com.minonia.android.util.Logger> utilProvider,
                                  javax.inject.Provider<FileSelveTroTable> storageProvider) {
        this.utilProvider = utilProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public QueryLogicHelper get() {
        // The providers were stored without a null check, so a missing one fails here rather than
        // at construction.
        return new QueryLogicHelper(utilProvider.get(), storageProvider.get());
    }
}
