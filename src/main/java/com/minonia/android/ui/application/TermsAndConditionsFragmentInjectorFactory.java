/*
 * Creates a TermsAndConditionsFragmentInjector for a TermsAndConditionsFragment, tied to the
 * ApplicationComponent given when this factory was constructed.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.TermsAndConditionsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class TermsAndConditionsFragmentInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    TermsAndConditionsFragmentInjectorFactory(ApplicationComponent appComponent) { this.component = appComponent; }

    @Override
    public AndroidInjector create(Object termsAndConditionsFragment) {
        // The fragment is checked only for its type and for null. The injector receives just the
        // component, not the fragment instance.
        Objects.requireNonNull((TermsAndConditionsFragment)termsAndConditionsFragment);
        return new TermsAndConditionsFragmentInjector(component);
    }
}
