/*
 * Builds the injector for a HibernationDialogActivity, returning a new
 * HibernationDialogActivityInjector tied to the held component on each create call.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.hibernation.HibernationDialogActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class HibernationDialogActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    HibernationDialogActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // A wrong type fails the cast and null fails requireNonNull. The activity is checked but
        // never handed to the injector.
        Objects.requireNonNull((HibernationDialogActivity) object);
        return new HibernationDialogActivityInjector(this.component);
    }
}
