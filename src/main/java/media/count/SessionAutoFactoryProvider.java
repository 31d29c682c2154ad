package media.count;

import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import app.contacts.sync2.ContactSyncService;

import com.minonia.android.util.Logger;

import clientsync.ClientSyncRepository;

import permission.PermissionManager;

/**
 * Each get() builds a new SessionAutoFactory from the same six provider fields.
 */
public final class SessionAutoFactoryProvider implements n50.d_2<SessionAutoFactory> {
    private final q50.a_2<PermissionManager> configProvider;
    private final q50.a_2<SyncSettingsManager> syncProvider;
    private final q50.a_2<ContactSyncService> connectionProvider;
    private final q50.a_2<NabUtil> nabUtilProvider;
    private final q50.a_2<Logger> androidUtilProvider;
    private final q50.a_2<ClientSyncRepository> helperProvider;

    public SessionAutoFactoryProvider(q50.a_2<PermissionManager> configProvider,
                                      q50.a_2<SyncSettingsManager> syncProvider,
                                      q50.a_2<ContactSyncService> connectionProvider,
                                      q50.a_2<NabUtil> nabUtilProvider,
                                      q50.a_2<Logger> androidUtilProvider,
                                      q50.a_2<ClientSyncRepository> helperProvider) {
        // Stored without checks. A null provider surfaces only when get() runs, as the
        // NullPointerException from the SessionAutoFactory constructor.
        this.configProvider = configProvider;
        this.syncProvider = syncProvider;
        this.connectionProvider = connectionProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.androidUtilProvider = androidUtilProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public SessionAutoFactory get() {
        // Passes the providers themselves, not their values, so nothing is resolved until create
        // is called.
        return new SessionAutoFactory(configProvider, syncProvider, connectionProvider, nabUtilProvider, androidUtilProvider, helperProvider);
    }
}
