/*
 * Dagger member-injection helpers that assign a Logger and a ClientSyncAdapter to fields of a
 * SyncService. They do no checks, so a null value is stored as given.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.android.util.Logger;

import dagger.MembersInjector;

public final class SyncService_MembersInjector {

    public static void injectLogger(SyncService securityService, Logger logger) {

        securityService.logger = logger;
    }

    public static void injectClientSyncService(SyncService syncService, ClientSyncAdapter clientSyncAdapter) {

        syncService.syncAdapter = clientSyncAdapter;
    }
}
