/*
 * Makes the injector for one UserProfileFragment. The cast rejects other types with
 * ClassCastException, requireNonNull rejects null, and the checked fragment goes into the injector
 * together with the component.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

import java.util.Objects;

import profile.ui.UserProfileFragment;

final class BoundArgsInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponentImpl component;

    BoundArgsInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object f) {
        Objects.requireNonNull((UserProfileFragment) f);
        return new UserProfileViewMembersInjector(component, (UserProfileFragment) f);
    }
}
