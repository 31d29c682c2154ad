/*
 * Each get call returns a new BootReceiverInjectorFactory built from the held component's
 * applicationComponent field, so callers never share one factory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class BootReceiverInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;

    BootReceiverInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new BootReceiverInjectorFactory(component.applicationComponent);
    }
}
