package com.minonia.android.ui.application;

import providers.DependencyProvider;

/**
 * Not cached: every get() returns a newly constructed factory, typed only as Object.
 */
final class UpdateInstalledReceiverInjectorFactoryProvider implements DependencyProvider<Object> {
     final ApplicationComponentImpl component;

    UpdateInstalledReceiverInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new UpdateInstalledReceiverInjectorFactory(component.applicationComponentImpl);
    }
}
