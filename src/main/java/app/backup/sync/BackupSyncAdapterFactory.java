/*
 * Creates BackupSyncAdapter instances from four injected providers and rejects nulls at two
 * points. The constructor checks the providers themselves. newAdapter() checks each value they
 * return, then constructs a new adapter.
 */
package app.backup.sync;

import android.content.Context;

import androidx.appcompat.widget.r_2;

import app.feature.SyncHelper;

public final class BackupSyncAdapterFactory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<SyncHelper> syncHelperProvider;
    private final javax.inject.Provider<LocalBackupSessionFactory> sessionFactoryProvider;

    public BackupSyncAdapterFactory(
    javax.inject.Provider<Context> contextProvider,
    javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider,
    javax.inject.Provider<SyncHelper> syncHelperProvider,
    javax.inject.Provider<LocalBackupSessionFactory> sessionFactoryProvider) {
        // A null provider fails here, at factory construction, rather than when the first adapter
        // is built.
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.loggerProvider = checkNotNull(loggerProvider, 2);
        this.syncHelperProvider = checkNotNull(syncHelperProvider, 3);
        this.sessionFactoryProvider = checkNotNull(sessionFactoryProvider, 4);
    }

    /**
     * Resolves every provider on each call and returns a separate adapter each time. A null from
     * any provider throws before the adapter is constructed.
     */
    public final BackupSyncAdapter newAdapter() {
        Context context = checkNotNull(contextProvider.get(), 1);
        com.minonia.android.util.Logger logger = checkNotNull(loggerProvider.get(), 2);
        SyncHelper syncHelper = checkNotNull(syncHelperProvider.get(), 3);
        LocalBackupSessionFactory sessionFactory = checkNotNull(sessionFactoryProvider.get(), 4);
        return new BackupSyncAdapter(context, logger, syncHelper, sessionFactory);
    }

    /**
     * Throws NullPointerException whose message comes from r_2.a, given the fixed text and the
     * argument index (1 to 4 here).
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
        }
        return reference;
    }
}
