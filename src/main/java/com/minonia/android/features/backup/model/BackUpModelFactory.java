/*
 * Dagger factory that builds a BackUpServiceImpl from a Logger, a Context, a NabUtil and a
 * SyncBackupManager. Each get() call resolves all four providers and creates a new service.
 */
package com.minonia.android.features.backup.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackUpModelFactory implements Factory {

    private final Provider<Logger> utilProvider;
    private final Provider<Context> contextProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<SyncBackupManager> syncUtilProvider;

    public BackUpModelFactory(Provider<Logger> utilProvider, Provider<Context> contextProvider,
            Provider<NabUtil> nabUtilProvider, Provider<SyncBackupManager> syncUtilProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.syncUtilProvider = syncUtilProvider;
    }

    @Override
    public final Object get() {
        // utilProvider is the provider that supplies the Logger. The values are resolved in the
        // same order the BackUpServiceImpl constructor takes them, and a reorder there must be
        // mirrored here.
        Logger logger = utilProvider.get();
        Context context = contextProvider.get();
        NabUtil nabUtil = nabUtilProvider.get();
        SyncBackupManager syncBackupManager = syncUtilProvider.get();
        return new BackUpServiceImpl(logger,
                context,
                nabUtil,
                syncBackupManager);
    }
}
