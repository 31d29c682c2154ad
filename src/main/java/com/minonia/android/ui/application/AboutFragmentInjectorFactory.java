/*
 * Builds the members injector for AboutFragment from the stored application component. The
 * argument is only checked: a wrong type throws ClassCastException, null throws
 * NullPointerException, and it is not passed on.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AboutFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class AboutFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    AboutFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        Objects.requireNonNull((AboutFragment) instance);
        return new AboutFragmentInjector((ApplicationComponent) this.component);
    }
}
