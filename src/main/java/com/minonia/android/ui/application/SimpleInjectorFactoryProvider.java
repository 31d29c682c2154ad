/*
 * Each get() call returns a new SimpleInjectorFactory built from the held component's own
 * component field, and nothing is cached.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SimpleInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    SimpleInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SimpleInjectorFactory(component.component);
    }
}
