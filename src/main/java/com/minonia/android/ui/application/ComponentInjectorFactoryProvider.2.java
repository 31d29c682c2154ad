package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class ComponentInjectorFactoryProvider implements InstanceProvider<Object> {

    final ApplicationComponent component;

    ComponentInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    /**
     * Each call returns a new ComponentInjectorFactory built from component.parentComponent, not
     * from component.
     */
    @Override
    public Object get() {
        return new ComponentInjectorFactory(this.component.parentComponent);
    }
}
