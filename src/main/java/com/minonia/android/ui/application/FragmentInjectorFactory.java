/*
 * Creates the injector for an AppVersionFragment. The argument is only checked, and the returned
 * AbstractFragmentInjector is built from the component alone.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AppVersionFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class FragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    FragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Null throws NullPointerException and any other type throws ClassCastException; the
        // instance itself is not passed on.
        Objects.requireNonNull((AppVersionFragment)instance);
        return new AbstractFragmentInjector(this.component);
    }
}
