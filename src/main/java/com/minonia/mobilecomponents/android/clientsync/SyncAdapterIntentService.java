/*
 * Runs sync work in a foreground intent service. onCreate starts foreground using
 * component.getService(), and each delivered intent's extras go to
 * SyncAdapterHelper.onPerformSync.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.Intent;
import android.content.SyncResult;

import com.minonia.android.common.service.ForegroundIntentService;

import app.ixvavio.ServiceProvider;

/**
 * Intent service that is used to perform sync requests.
 */
public class SyncAdapterIntentService extends ForegroundIntentService {

    SyncAdapterHelper syncHandler;

    ServiceProvider component;

    public SyncAdapterIntentService() {
        super("SyncAdapterIntentService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        startForegroundCompatible(component.getService());
    }

    @Override
    public final void onHandleWork(final Intent intent) {
        // A null intent does no work. Otherwise a new SyncResult is made per intent and is not
        // kept afterward.
        if (intent != null) {
            syncHandler.onPerformSync(intent.getExtras(), new SyncResult());
        }
    }
}
