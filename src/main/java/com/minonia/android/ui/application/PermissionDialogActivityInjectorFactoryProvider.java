/*
 * Dagger Factory whose get creates a new PermissionDialogActivityInjectorFactory per call, passing
 * the component field of the ApplicationComponentImpl held since construction.
 */
package com.minonia.android.ui.application;

import dagger.internal.Factory;

final class PermissionDialogActivityInjectorFactoryProvider implements Factory<Object> {
    final ApplicationComponentImpl component;

    PermissionDialogActivityInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new PermissionDialogActivityInjectorFactory(this.component.component);
    }
}
