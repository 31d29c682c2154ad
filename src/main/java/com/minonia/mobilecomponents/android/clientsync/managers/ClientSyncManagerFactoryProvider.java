/*
 * Supplies a ClientSyncManagerFactory through the dagger Factory contract and holds the same
 * twelve providers that factory needs. get copies each provider field into a local and passes them
 * on in the same order. The factory built here therefore resolves dependencies only when one of
 * its create methods runs. A new factory is created on every get call. This class makes no null
 * checks; a null provider surfaces when the ClientSyncManagerFactory constructor checks it and
 * throws a NullPointerException with that provider's index.
 */
package com.minonia.mobilecomponents.android.clientsync.managers;

import app.concurrency.DispatcherProvider;
import app.config6.ClientSyncConfigurable;
import app.viewmodel.VaultSyncRequester;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.DeleteFilesMetaTaskFactory;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.models.GroupedFolderItemSourceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.producers.ProducedObject;

public final class ClientSyncManagerFactoryProvider implements Factory {

    /**
     * Field order mirrors the ClientSyncManagerFactory constructor. The two
     * DeleteFilesMetaTaskFactory providers and the two GroupedFolderItemSourceFactory providers
     * must keep their positions, because the factory uses the first pair only for
     * createWithSyncType and the second only for createDefault.
     */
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
    private final Provider<DeleteFilesMetaTaskFactory> syncSettingsProvider2;
    private final Provider<GroupedFolderItemSourceFactory> modelsProvider2;

    public ClientSyncManagerFactoryProvider(final Provider<DispatcherProvider> account, final Provider<ClientSyncVaultCache> vaultCache, final Provider<DeleteFilesMetaFromVaultCacheTask> deleteTask,
                                            final Provider<VaultSyncRequester> ux, final Provider<SyncAdapterHelper> syncHandler, final Provider<ProducedObject> connectivity, final Provider<DeleteFilesMetaTaskFactory> syncSettings,
                                            final Provider<ClientSyncConfigurable> kx, final Provider<Logger> util, final Provider<GroupedFolderItemSourceFactory> models, final Provider<DeleteFilesMetaTaskFactory> syncSettings2,
                                            final Provider<GroupedFolderItemSourceFactory> models2) {
        // Stored as given, even when null, so construction here cannot fail.
        this.accountProvider = account;
        this.vaultCacheProvider = vaultCache;
        this.deleteTaskProvider = deleteTask;
        this.uxProvider = ux;
        this.syncHandlerProvider = syncHandler;
        this.connectivityProvider = connectivity;
        this.syncSettingsProvider = syncSettings;
        this.kxProvider = kx;
        this.utilProvider = util;
        this.modelsProvider = models;
        this.syncSettingsProvider2 = syncSettings2;
        this.modelsProvider2 = models2;
    }

    @Override
    public final Object get() {
        final Provider<DispatcherProvider> account = this.accountProvider;
        final Provider<ClientSyncVaultCache> vaultCache = this.vaultCacheProvider;
        final Provider<DeleteFilesMetaFromVaultCacheTask> deleteTask = this.deleteTaskProvider;
        final Provider<VaultSyncRequester> ux = this.uxProvider;
        final Provider<SyncAdapterHelper> syncHandler = this.syncHandlerProvider;
        final Provider<ProducedObject> connectivity = this.connectivityProvider;
        final Provider<DeleteFilesMetaTaskFactory> syncSettings = this.syncSettingsProvider;
        final Provider<ClientSyncConfigurable> kx = this.kxProvider;
        final Provider<Logger> util = this.utilProvider;
        final Provider<GroupedFolderItemSourceFactory> models = this.modelsProvider;
        final Provider<DeleteFilesMetaTaskFactory> syncSettings2 = this.syncSettingsProvider2;
        final Provider<GroupedFolderItemSourceFactory> models2 = this.modelsProvider2;
        // Providers, not resolved values, are handed on. Swapping the order of two same-typed
        // providers would still compile but would change which settings each create method uses.
        return new ClientSyncManagerFactory(account, vaultCache, deleteTask, ux, syncHandler, connectivity, syncSettings, kx, util, models, syncSettings2, models2);
    }

}
