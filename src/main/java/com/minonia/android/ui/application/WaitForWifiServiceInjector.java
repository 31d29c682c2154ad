/*
 * Injects a WaitForWifiService's four members from the shared ApplicationComponent: a logger, a
 * sync helper, a repository and a notification helper. Each goes through a static
 * WaitForWifiServiceMembersInjector method rather than a direct field write.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiServiceMembersInjector;
import dagger.android.AndroidInjector;

final class WaitForWifiServiceInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object service) {
        // A non-WaitForWifiService argument throws ClassCastException before any member is set.
        WaitForWifiService actual = (WaitForWifiService) service;
        WaitForWifiServiceMembersInjector.injectLogger(actual, this.component.logImplProvider.get());
        // This value comes from the component's access$6900 accessor followed by get(), not from a
        // named provider field.
        WaitForWifiServiceMembersInjector.injectSyncHelper(actual, ApplicationComponent.access$6900(this.component).get());
        WaitForWifiServiceMembersInjector.injectRepository(actual, this.component.preferenceStoreProvider.get());
        WaitForWifiServiceMembersInjector.injectNotificationHelper(actual, this.component.preferencesProvider2.get());
    }

    WaitForWifiServiceInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
