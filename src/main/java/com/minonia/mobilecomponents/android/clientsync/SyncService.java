/*
 * Exposes the injected ClientSyncAdapter's binder to clients that bind, and logs service creation
 * and destruction.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.Intent;
import android.os.IBinder;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Logger;

/**
 * Service to handle ClientSync sync operations.
 */

public class SyncService extends InjectedService {

    Logger logger;

    ClientSyncAdapter syncAdapter;

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // The logger check lets the service run without an injected logger; onDestroy uses the
        // same guard.
        if (logger != null) logger.i("SyncService", "Service created");
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (logger != null) logger.i("SyncService", "Service destroyed");
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final IBinder onBind(final Intent intent) {
        // Without an adapter, bind returns null, so the client gets no sync binder.
        return (syncAdapter != null) ? syncAdapter.getSyncAdapterBinder() : null;
    }

}
