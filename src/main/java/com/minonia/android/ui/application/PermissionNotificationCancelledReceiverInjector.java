/*
 * Injects a PermissionNotificationCancelledReceiver with two values read from the shared
 * ApplicationComponent, a logger and an intent factory, both resolved with get() on every inject
 * call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver;
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiverMembersInjector;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;

final class PermissionNotificationCancelledReceiverInjector implements AndroidInjector<PermissionNotificationCancelledReceiver> {
    private final ApplicationComponent component;

    PermissionNotificationCancelledReceiverInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(PermissionNotificationCancelledReceiver permissionNotificationCancelledReceiver) {
        PermissionNotificationCancelledReceiverMembersInjector.injectLogger(permissionNotificationCancelledReceiver, this.component.utilProvider.get());
        // The IntentFactory comes from analyticsHelperProvider, the same binding that the
        // HowToBackUpActivity and ObtaZo service injectors read for their intent factory and
        // broadcast manager.
        PermissionNotificationCancelledReceiverMembersInjector.injectIntentFactory(permissionNotificationCancelledReceiver, this.component.analyticsHelperProvider.get());
    }
}
