/*
 * Supplies the injector for NabSettingsActivity. create rejects a null activity and then returns a
 * new injector backed by the shared application component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class NabSettingsActivitySubcomponentFactory implements AndroidInjector.Factory<NabSettingsActivity> {
    private final ApplicationComponent component;

    NabSettingsActivitySubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(NabSettingsActivity activity) {
        // The activity is used only for this null check and is not retained.
        Objects.requireNonNull(activity);
        return new NabSettingsActivityInjector(component);
    }
}
