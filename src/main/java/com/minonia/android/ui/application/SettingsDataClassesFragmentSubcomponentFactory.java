/*
 * Builds the injector for SettingsDataClassesFragment instances. create checks the argument, then
 * returns a new SettingsDataClassesFragmentMembersInjector from the component cast to
 * ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SettingsDataClassesFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    SettingsDataClassesFragmentSubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The argument is only checked; the returned injector is built from the component alone.
        Objects.requireNonNull((SettingsDataClassesFragment) instance);
        return new SettingsDataClassesFragmentMembersInjector((ApplicationComponent) component);
    }
}
