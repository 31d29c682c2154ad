/*
 * Builds a DeleteFilesMetaFromVaultCacheTask on demand from six injected providers, following the
 * dagger Factory contract. The providers are stored at construction and resolved only inside get,
 * so each call receives whatever instances the providers hand out at that moment.
 */
package com.minonia.mobilecomponents.android.clientsync.features.delete;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import app.concurrency.DispatcherProvider;
import app.elvotix.ElvoTixDatabase;
import sync.db.SyncEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteFilesMetaFromVaultCacheTaskFactory implements Factory {

    /**
     * This field supplies the Logger, which is passed first to the task; each of the other fields
     * holds the provider for one task constructor argument, in order.
     */
    private final Provider<Logger> syncEnvironmentProvider;
    private final Provider<DispatcherProvider> accountInfoProvider;
    private final Provider<VaultDatabaseHelper> vaultProvider;
    private final Provider<ElvoTixDatabase> sxProvider;
    private final Provider<SyncEnvironment> gyProvider;
    private final Provider<ClockProvider> utilProvider;

    public DeleteFilesMetaFromVaultCacheTaskFactory(
            final Provider<Logger> syncEnvironment,
            final Provider<DispatcherProvider> accountInfo,
            final Provider<VaultDatabaseHelper> vault,
            final Provider<ElvoTixDatabase> sx,
            final Provider<SyncEnvironment> gy,
            final Provider<ClockProvider> util) {
        this.syncEnvironmentProvider = syncEnvironment;
        this.accountInfoProvider = accountInfo;
        this.vaultProvider = vault;
        this.sxProvider = sx;
        this.gyProvider = gy;
        this.utilProvider = util;
    }

    @Override
    public final Object get() {
        final Logger logger = this.syncEnvironmentProvider.get();
        final DispatcherProvider accountInfo = this.accountInfoProvider.get();
        final VaultDatabaseHelper vault = this.vaultProvider.get();
        final ElvoTixDatabase sx = this.sxProvider.get();
        final SyncEnvironment gy = this.gyProvider.get();
        final ClockProvider util = this.utilProvider.get();
        return new DeleteFilesMetaFromVaultCacheTask(logger, accountInfo, vault, sx, gy, util);
    }

}
