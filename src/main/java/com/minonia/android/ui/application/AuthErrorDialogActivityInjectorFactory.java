/*
 * Makes injectors for AuthErrorDialogActivity. create checks its argument, then returns a new
 * AuthErrorDialogActivityInjector bound to this same component, without keeping the instance.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class AuthErrorDialogActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    AuthErrorDialogActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type throws ClassCastException and null throws NullPointerException here, so bad
        // input fails before any injector is built.
        Objects.requireNonNull((AuthErrorDialogActivity) instance);
        return new AuthErrorDialogActivityInjector(component);
    }
}
