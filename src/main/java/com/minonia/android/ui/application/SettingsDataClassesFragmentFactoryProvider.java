/*
 * Provider that returns a new SettingsDataClassesFragmentSubcomponentFactory on each get, built
 * from the parent component the ApplicationComponent exposes.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SettingsDataClassesFragmentFactoryProvider implements Provider<Object> {

    final ApplicationComponent component;

    SettingsDataClassesFragmentFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new SettingsDataClassesFragmentSubcomponentFactory(this.component.parentComponent);
    }
}
