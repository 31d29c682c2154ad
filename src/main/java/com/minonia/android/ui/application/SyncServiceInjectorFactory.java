/*
 * Makes the member injector for a SyncService. create casts the argument, rejects null, and
 * returns a new SyncServiceInjector over the held component.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.clientsync.SyncService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SyncServiceInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    SyncServiceInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        SyncService syncService = (SyncService) object;
        // A null service throws NullPointerException, and no injector is created.
        Objects.requireNonNull(syncService);
        return new SyncServiceInjector(appComponent);
    }
}
