/*
 * Supplies a new PermissionNotificationCancelledReceiverInjectorFactory on every get call, built
 * from the component field of the held ApplicationComponent, so no factory is reused.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class AppComponentProviderO implements Provider<Object> {
    final ApplicationComponent appComponent;

    AppComponentProviderO(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public final Object get() {
        return new PermissionNotificationCancelledReceiverInjectorFactory(appComponent.component);
    }
}
