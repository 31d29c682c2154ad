/*
 * Per SettingsFragment, creates a SettingsFragmentInjector from the shared ApplicationComponent;
 * the fragment only passes through a null check.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SettingsFragmentInjectorFactory implements AndroidInjector.Factory<SettingsFragment> {
    private final ApplicationComponent component;

    SettingsFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<SettingsFragment> create(SettingsFragment settingsFragment) {
        // Throws NullPointerException for a null fragment before anything is created.
        Objects.requireNonNull(settingsFragment);
        return new SettingsFragmentInjector(this.component);
    }
}
