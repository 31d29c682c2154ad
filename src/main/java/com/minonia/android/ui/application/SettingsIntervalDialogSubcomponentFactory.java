package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.SettingsIntervalDialog;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Builds the injector for a SettingsIntervalDialog from the shared application component.
 */
final class SettingsIntervalDialogSubcomponentFactory implements AndroidInjector.Factory<SettingsIntervalDialog> {
    private final ApplicationComponent component;

    SettingsIntervalDialogSubcomponentFactory(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<SettingsIntervalDialog> create(final SettingsIntervalDialog instance) {
        // A null target fails here; the instance is only checked, the injector keeps the component alone.
        Objects.requireNonNull(instance);
        return (AndroidInjector<SettingsIntervalDialog>) (AndroidInjector<?>) new SettingsIntervalDialogMembersInjector(component);
    }
}
