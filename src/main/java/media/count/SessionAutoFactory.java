/*
 * Builds FileCountLoader objects for a caller-supplied Context, pairing it with six dependencies
 * drawn from injected providers. The constructor null-checks the providers once. create() then
 * resolves every provider anew on each call and null-checks both the context and each resolved
 * value before constructing the loader. Any failure raises a NullPointerException carrying a
 * one-based argument index.
 */
package media.count;

import clientsync.SyncSettingsManager;

import android.content.Context;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import app.contacts.sync2.ContactSyncService;

import com.minonia.android.util.Logger;

import clientsync.ClientSyncRepository;

import permission.PermissionManager;

public final class SessionAutoFactory {
    private final javax.inject.Provider<PermissionManager> configProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncProvider;
    private final javax.inject.Provider<ContactSyncService> connectionProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<Logger> androidUtilProvider;
    private final javax.inject.Provider<ClientSyncRepository> helperProvider;

    public SessionAutoFactory(javax.inject.Provider<PermissionManager> configProvider,
                              javax.inject.Provider<SyncSettingsManager> syncProvider,
                              javax.inject.Provider<ContactSyncService> connectionProvider,
                              javax.inject.Provider<NabUtil> nabUtilProvider,
                              javax.inject.Provider<Logger> androidUtilProvider,
                              javax.inject.Provider<ClientSyncRepository> helperProvider) {
        this.configProvider = checkNotNull(configProvider, 1);
        this.syncProvider = checkNotNull(syncProvider, 2);
        this.connectionProvider = checkNotNull(connectionProvider, 3);
        this.nabUtilProvider = checkNotNull(nabUtilProvider, 4);
        this.androidUtilProvider = checkNotNull(androidUtilProvider, 5);
        this.helperProvider = checkNotNull(helperProvider, 6);
    }

    public FileCountLoader create(Context context) {
        // Indexes here count the context as 1, so they are one higher than in the constructor. For
        // example, a null from syncProvider.get() reports index 3, although syncProvider itself
        // was index 2.
        return new FileCountLoader(checkNotNull(context, 1),
                checkNotNull(configProvider.get(), 2),
                checkNotNull(syncProvider.get(), 3),
                checkNotNull(connectionProvider.get(), 4),
                checkNotNull(nabUtilProvider.get(), 5),
                checkNotNull(androidUtilProvider.get(), 6),
                checkNotNull(helperProvider.get(), 7));
    }

    /**
     * Returns its argument unchanged when it is non-null, so it can wrap expressions inline; the
     * index only labels the failure.
     */
    private static <T> T checkNotNull(T instance, int position) {
        if (instance == null) {
            // The message text and the position are passed to r_2.a, whose result becomes the
            // exception message.
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", position));
        }

        return instance;
    }
}
