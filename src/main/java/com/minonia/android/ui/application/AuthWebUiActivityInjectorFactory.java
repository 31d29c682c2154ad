/*
 * Builds the member injector used for AuthWebUiActivity instances, bound to the shared application
 * component.
 */
package com.minonia.android.ui.application;

import com.minonia.auth.wl.activities.AuthWebUiActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class AuthWebUiActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    AuthWebUiActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A null instance throws NullPointerException and any other type throws
        // ClassCastException; the instance is not kept afterwards.
        Objects.requireNonNull((AuthWebUiActivity) instance);

        return new AuthWebUiActivityInjector(component);
    }
}
