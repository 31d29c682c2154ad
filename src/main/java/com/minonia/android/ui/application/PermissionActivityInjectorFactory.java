/*
 * Builds the injector for a PermissionActivity, returning a new PermissionActivityMembersInjector
 * over the held component on each create call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class PermissionActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    PermissionActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // A wrong type fails the cast and null fails requireNonNull. The activity is only checked,
        // never handed to the injector it is paired with.
        Objects.requireNonNull((PermissionActivity) object);
        return new PermissionActivityMembersInjector((ApplicationComponent) this.component);
    }
}
