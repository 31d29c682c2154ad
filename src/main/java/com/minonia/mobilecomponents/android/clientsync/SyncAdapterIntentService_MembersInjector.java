/*
 * Dagger member-injection helpers that assign a ServiceProvider component and a SyncAdapterHelper
 * sync handler to fields of a SyncAdapterIntentService.
 */
package com.minonia.mobilecomponents.android.clientsync;

import dagger.MembersInjector;
import app.ixvavio.ServiceProvider;

public final class SyncAdapterIntentService_MembersInjector {

    public static void injectSyncTaskQueue(SyncAdapterIntentService lanmeTraAdapterIntentService, ServiceProvider serviceProvider) {

        lanmeTraAdapterIntentService.component = serviceProvider;
    }

    public static void injectSyncHelper(SyncAdapterIntentService intentService, SyncAdapterHelper syncHelper) {

        intentService.syncHandler = syncHelper;
    }
}
