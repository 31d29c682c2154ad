/*
 * Supplies a new SessionAutoFactory on each get() call. It passes the six Provider objects
 * themselves rather than resolved values, so the dependencies are fetched only later, each time
 * SessionAutoFactory.create() runs. The providers are stored here without checks. A null one fails
 * when get() constructs SessionAutoFactory, with an index from 1 to 6 that matches the parameter
 * order.
 */
package media.count;

import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import app.contacts.sync2.ContactSyncService;

import com.minonia.android.util.Logger;

import clientsync.ClientSyncRepository;

import permission.PermissionManager;

public final class SessionAutoFactoryProvider implements dagger.internal.Factory<SessionAutoFactory> {
    private final javax.inject.Provider<PermissionManager> configProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncProvider;
    private final javax.inject.Provider<ContactSyncService> connectionProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<Logger> androidUtilProvider;
    private final javax.inject.Provider<ClientSyncRepository> helperProvider;

    public SessionAutoFactoryProvider(javax.inject.Provider<PermissionManager> configProvider,
                                      javax.inject.Provider<SyncSettingsManager> syncProvider,
                                      javax.inject.Provider<ContactSyncService> connectionProvider,
                                      javax.inject.Provider<NabUtil> nabUtilProvider,
                                      javax.inject.Provider<Logger> androidUtilProvider,
                                      javax.inject.Provider<ClientSyncRepository> helperProvider) {
        this.configProvider = configProvider;
        this.syncProvider = syncProvider;
        this.connectionProvider = connectionProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.androidUtilProvider = androidUtilProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public SessionAutoFactory get() {
        // Order matters for the error index: configProvider reports 1 and helperProvider reports 6
        // if either is null.
        return new SessionAutoFactory(configProvider, syncProvider, connectionProvider, nabUtilProvider, androidUtilProvider, helperProvider);
    }
}
