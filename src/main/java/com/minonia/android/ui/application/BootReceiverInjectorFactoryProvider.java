package com.minonia.android.ui.application;

import providers.InstanceProvider;

/**
 * get() builds a new factory on component.applicationComponent on each call, never reusing one.
 */
final class BootReceiverInjectorFactoryProvider implements InstanceProvider<Object> {
    final ApplicationComponent component;

    BootReceiverInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new BootReceiverInjectorFactory(component.applicationComponent);
    }
}
