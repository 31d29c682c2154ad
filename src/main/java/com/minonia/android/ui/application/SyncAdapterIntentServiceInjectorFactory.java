/*
 * Makes the member injector for a SyncAdapterIntentService. create casts and null-checks the
 * service, then returns a new SyncAdapterIntentServiceInjector built from the ApplicationComponent
 * alone.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SyncAdapterIntentServiceInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    SyncAdapterIntentServiceInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        SyncAdapterIntentService syncAdapterIntentService = (SyncAdapterIntentService) object;
        // The service itself is not stored. Only its type and non-null status are checked.
        Objects.requireNonNull(syncAdapterIntentService);
        return new SyncAdapterIntentServiceInjector(appComponent);
    }
}
