/*
 * Builds the injector for a LicensesInfoActivity from the application component supplied at
 * construction.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class LicensesInfoActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    LicensesInfoActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A null argument throws NullPointerException and a wrong type throws ClassCastException;
        // otherwise a fresh injector is returned on every call.
        Objects.requireNonNull((LicensesInfoActivity) instance);
        return new LicensesInfoActivityInjector((ApplicationComponent) this.component);
    }
}
