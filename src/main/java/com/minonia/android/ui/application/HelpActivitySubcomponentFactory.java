/*
 * Checks that the target is a non-null HelpActivity and returns a new HelpActivityInjector built
 * over the application component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.HelpActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Creates the injector of a HelpActivity (HelpActivityInjector).
 */
final class HelpActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    HelpActivitySubcomponentFactory(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(final Object instance) {
        // A wrong type throws ClassCastException and null throws NullPointerException; the
        // activity itself is not passed on.
        Objects.requireNonNull((HelpActivity) instance);
        return new HelpActivityInjector(component);
    }
}
