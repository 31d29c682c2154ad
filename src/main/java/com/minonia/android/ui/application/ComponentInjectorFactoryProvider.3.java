package com.minonia.android.ui.application;

import providers.InstanceProvider;

/**
 * Every get() returns a new factory built on component.applicationComponent.
 */
final class ComponentInjectorFactoryProvider implements InstanceProvider<Object> {
    final ApplicationComponent component;

    ComponentInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ComponentInjectorFactory(component.applicationComponent);
    }
}
