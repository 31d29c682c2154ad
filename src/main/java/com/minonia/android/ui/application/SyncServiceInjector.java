/*
 * Injects the clientsync SyncService with a logger and a ClientSyncAdapter, both read from the
 * shared ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.clientsync.ClientSyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.SyncService;
import com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector;
import dagger.android.AndroidInjector;

final class SyncServiceInjector implements AndroidInjector<SyncService> {
    private final ApplicationComponent component;

    SyncServiceInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(SyncService syncService) {
        SyncService_MembersInjector.injectLogger(syncService, this.component.utilProvider.get());
        // The adapter is resolved with get() at inject time and the value is passed on, not its
        // provider.
        SyncService_MembersInjector.injectClientSyncService(syncService, this.component.clientSyncAdapterProvider.get());
    }
}
