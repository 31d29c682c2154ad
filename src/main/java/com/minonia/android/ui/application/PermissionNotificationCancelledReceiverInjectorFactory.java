/*
 * Makes the member injector for a PermissionNotificationCancelledReceiver. create casts and
 * null-checks the receiver, then returns a new PermissionNotificationCancelledReceiverInjector
 * over the component. AppComponentProviderO builds these factories from an ApplicationComponent's
 * component field.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class PermissionNotificationCancelledReceiverInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    PermissionNotificationCancelledReceiverInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        PermissionNotificationCancelledReceiver permissionNotificationCancelledReceiver = (PermissionNotificationCancelledReceiver) object;
        // The receiver is not stored, so each injector depends only on the component it was given.
        Objects.requireNonNull(permissionNotificationCancelledReceiver);
        return new PermissionNotificationCancelledReceiverInjector(appComponent);
    }
}
