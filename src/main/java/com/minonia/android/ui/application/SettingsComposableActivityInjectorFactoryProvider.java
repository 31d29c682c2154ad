/*
 * Each get call returns a new SettingsComposableActivityInjectorFactory built from the held
 * component's applicationComponent field; no instance is cached or shared between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SettingsComposableActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;

    SettingsComposableActivityInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SettingsComposableActivityInjectorFactory(component.applicationComponent);
    }
}
