/*
 * Dagger-android factory for SelectDataClassesFragment: create() type-checks the fragment and
 * returns a new SelectDataClassesFragmentMembersInjector bound to the shared ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.SelectDataClassesFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class SelectDataClassesFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    SelectDataClassesFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Any other type throws ClassCastException and null throws NullPointerException; the
        // fragment itself is not passed to the injector.
        Objects.requireNonNull((SelectDataClassesFragment) obj);
        return new SelectDataClassesFragmentMembersInjector(this.component);
    }
}
