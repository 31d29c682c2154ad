/*
 * Creates ClientSyncManager instances from twelve stored providers and pulls fresh dependencies
 * from them on every create call. createDefault fixes an empty token and RequestSyncType.NORMAL.
 * createWithSyncType takes the token and sync type from the caller and uses the first pair of
 * settings and model providers. Every provider, and every value it returns, passes through
 * checkNotNull. A missing dependency therefore fails at once with a NullPointerException that
 * names an argument index, instead of reaching the manager as null.
 */
package com.minonia.mobilecomponents.android.clientsync.managers;

import app.concurrency.DispatcherProvider;
import app.config6.ClientSyncConfigurable;
import app.viewmodel.VaultSyncRequester;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.DeleteFilesMetaTaskFactory;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.models.GroupedFolderItemSourceFactory;

import javax.inject.Provider;

import app.producers.ProducedObject;

public final class ClientSyncManagerFactory {

    private final Provider<DispatcherProvider> accountProvider;
    private final Provider<ClientSyncVaultCache> vaultCacheProvider;
    private final Provider<DeleteFilesMetaFromVaultCacheTask> deleteTaskProvider;
    private final Provider<VaultSyncRequester> uxProvider;
    private final Provider<SyncAdapterHelper> syncHandlerProvider;
    private final Provider<ProducedObject> connectivityProvider;
    private final Provider<DeleteFilesMetaTaskFactory> syncSettingsProvider;
    private final Provider<ClientSyncConfigurable> kxProvider;
    private final Provider<Logger> utilProvider;
    private final Provider<GroupedFolderItemSourceFactory> modelsProvider;
    /**
     * Second providers of the same types as syncSettingsProvider and modelsProvider; which pair a
     * manager gets depends only on the create method called.
     */
    private final Provider<DeleteFilesMetaTaskFactory> syncSettingsProvider2;
    private final Provider<GroupedFolderItemSourceFactory> modelsProvider2;

    public ClientSyncManagerFactory(final Provider<DispatcherProvider> account, final Provider<ClientSyncVaultCache> vaultCache, final Provider<DeleteFilesMetaFromVaultCacheTask> deleteTask, final Provider<VaultSyncRequester> ux, final Provider<SyncAdapterHelper> syncHandler, final Provider<ProducedObject> connectivity, final Provider<DeleteFilesMetaTaskFactory> syncSettings, final Provider<ClientSyncConfigurable> kx, final Provider<Logger> util, final Provider<GroupedFolderItemSourceFactory> models, final Provider<DeleteFilesMetaTaskFactory> syncSettings2, final Provider<GroupedFolderItemSourceFactory> models2) {
        // Indices 1 to 12 follow the constructor parameter order, so a failure at index 7 points
        // to the syncSettings provider.
        this.accountProvider = checkNotNull(account, 1);
        this.vaultCacheProvider = checkNotNull(vaultCache, 2);
        this.deleteTaskProvider = checkNotNull(deleteTask, 3);
        this.uxProvider = checkNotNull(ux, 4);
        this.syncHandlerProvider = checkNotNull(syncHandler, 5);
        this.connectivityProvider = checkNotNull(connectivity, 6);
        this.syncSettingsProvider = checkNotNull(syncSettings, 7);
        this.kxProvider = checkNotNull(kx, 8);
        this.utilProvider = checkNotNull(util, 9);
        this.modelsProvider = checkNotNull(models, 10);
        this.syncSettingsProvider2 = checkNotNull(syncSettings2, 11);
        this.modelsProvider2 = checkNotNull(models2, 12);
    }

    /**
     * Creates a manager for a normal sync with an empty token, using the second set of
     * sync settings and models providers.
     */
    public final ClientSyncManager createDefault() {
        // Indices here count from 1 over the resolved values, so index 7 points to the value from
        // syncSettingsProvider2, not to its constructor slot 11.
        return new ClientSyncManager
                ("",
                        RequestSyncType.NORMAL,
                        checkNotNull(this.accountProvider.get(), 1),
                        checkNotNull(this.vaultCacheProvider.get(), 2),
                        checkNotNull(this.deleteTaskProvider.get(), 3),
                        checkNotNull(this.uxProvider.get(), 4),
                        checkNotNull(this.syncHandlerProvider.get(), 5),
                        checkNotNull(this.connectivityProvider.get(), 6),
                        checkNotNull(this.syncSettingsProvider2.get(), 7),
                        checkNotNull(this.kxProvider.get(), 8),
                        checkNotNull(this.utilProvider.get(), 9),
                        checkNotNull(this.modelsProvider2.get(), 10));
    }

    /**
     * The token is passed through without a null check. syncType is checked as index 2 and the
     * resolved dependencies as 3 to 12, so each index matches the argument's position in the
     * manager's constructor call.
     */
    public final ClientSyncManager createWithSyncType(final String clientSyncToken, final RequestSyncType syncType) {
        return new ClientSyncManager(
                clientSyncToken,
                checkNotNull(syncType, 2),
                checkNotNull(this.accountProvider.get(), 3),
                checkNotNull(this.vaultCacheProvider.get(), 4),
                checkNotNull(this.deleteTaskProvider.get(), 5),
                checkNotNull(this.uxProvider.get(), 6),
                checkNotNull(this.syncHandlerProvider.get(), 7),
                checkNotNull(this.connectivityProvider.get(), 8),
                checkNotNull(this.syncSettingsProvider.get(), 9),
                checkNotNull(this.kxProvider.get(), 10),
                checkNotNull(this.utilProvider.get(), 11),
                checkNotNull(this.modelsProvider.get(), 12));
    }

    /**
     * Returns its argument unchanged so it can wrap a value inline; the index only labels the
     * exception message.
     */
    private static <T> T checkNotNull(final T arg, final int index) {
        if (arg == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        } else {
            return arg;
        }
    }
}
