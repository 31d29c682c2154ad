/*
 * Each get() builds a new StorageUpgradeAlarmReceiverInjectorFactory from the component's
 * applicationComponent field, so callers never share a factory instance.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class StorageUpgradeAlarmReceiverInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;

    StorageUpgradeAlarmReceiverInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new StorageUpgradeAlarmReceiverInjectorFactory(component.applicationComponent);
    }
}
