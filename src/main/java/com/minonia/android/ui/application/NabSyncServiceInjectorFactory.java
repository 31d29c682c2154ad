/*
 * Gives each model.util.sync SyncService a SyncServiceMembersInjector built only from the shared
 * ApplicationComponent. This SyncService is a different class from the clientsync SyncService that
 * SyncServiceInjector fills.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.sync.SyncService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class NabSyncServiceInjectorFactory implements AndroidInjector.Factory<SyncService> {
    private final ApplicationComponent component;

    NabSyncServiceInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<SyncService> create(SyncService syncService) {
        // The service is null-checked and then dropped.
        Objects.requireNonNull(syncService);
        return new SyncServiceMembersInjector(this.component);
    }
}
