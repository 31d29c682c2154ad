package app.query3;

import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable;

public final class SessionProviderFactory implements n50.d_2<QueryLogicHelper> {
    private final q50.a_2<com.minonia.android.util.Logger> utilProvider;
    private final q50.a_2<FileSelveTroTable> storageProvider;

    public SessionProviderFactory(q50.a_2<com.minonia.android.util.Logger> utilProvider,
                                  q50.a_2<FileSelveTroTable> storageProvider) {
        this.utilProvider = utilProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public QueryLogicHelper get() {
        // Both fields have get() called on every call, in constructor order (logger, then
        // storage). This class caches no QueryLogicHelper.
        return new QueryLogicHelper(utilProvider.get(), storageProvider.get());
    }
}
