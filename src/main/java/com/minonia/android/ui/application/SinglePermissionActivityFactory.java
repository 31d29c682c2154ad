/*
 * Builds a SinglePermissionActivityMembersInjector from the shared component, a fresh l_2 object
 * and the activity being injected.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.permission.activities.SinglePermissionActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SinglePermissionActivityFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    SinglePermissionActivityFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The cast accepts only a SinglePermissionActivity or null. The activity is kept in a
        // local variable because the injector takes it.
        SinglePermissionActivity singlePermissionActivity = (SinglePermissionActivity) instance;
        Objects.requireNonNull(singlePermissionActivity);
        // A new l_2 instance is created on every create call, so no two injectors share one.
        return new SinglePermissionActivityMembersInjector(this.component, new com.google.common.base.l_2(), singlePermissionActivity);
    }
}
