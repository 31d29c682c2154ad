/*
 * Each get() returns a new SettingsIntervalDialogSubcomponentFactory built from the component's
 * parentComponent at the time of the call.
 */
package com.minonia.android.ui.application;

final class SettingsIntervalDialogFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    @Override
    public final Object get() {
        return new SettingsIntervalDialogSubcomponentFactory(this.component.parentComponent);
    }

    SettingsIntervalDialogFactoryProvider(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
