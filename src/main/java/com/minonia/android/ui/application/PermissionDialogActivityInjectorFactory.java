/*
 * Builds injectors for PermissionDialogActivity instances. Each call returns a new
 * PermissionDialogActivityInjector that is built only from the shared application component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class PermissionDialogActivityInjectorFactory implements AndroidInjector.Factory<Object> {
    private final ApplicationComponent component;

    PermissionDialogActivityInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // An activity of another type throws ClassCastException, and null throws
        // NullPointerException, before the injector is made. The activity is not passed along.
        Objects.requireNonNull((PermissionDialogActivity) instance);
        return new PermissionDialogActivityInjector(component);
    }
}
