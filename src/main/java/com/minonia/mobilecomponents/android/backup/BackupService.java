/*
 * Creates a backup sync adapter from the factory when the service starts and gives its binder to
 * clients that bind; the package-private fields are set by BackupServiceMembersInjector.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Intent;
import android.os.IBinder;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Logger;

import app.backup.sync.BackupSyncAdapter;
import app.backup.sync.BackupSyncAdapterFactory;

/**
 * Service that hands out the binder of the backup sync adapter.
 */
public class BackupService extends InjectedService {
    private static final String TAG = "BackupService";
    BackupSyncAdapterFactory componentFactory;

    Logger logger;

    BackupSyncAdapter syncAdapterHolder;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Without a factory the method returns early, so syncAdapterHolder stays null and onBind
        // returns null.
        if (componentFactory == null) return;
        logger.d(TAG, "onCreate");
        syncAdapterHolder = componentFactory.newAdapter();
    }
    /*
     * {@inheritDoc}
     */
    @Override
    public final IBinder onBind(final Intent intent) {
        // No adapter was created in onCreate, so there is no binder to return.
        if (syncAdapterHolder == null) return null;
        logger.d(TAG, "onBind ", intent);
        return syncAdapterHolder.getSyncAdapterBinder();
    }
}
