/*
 * Each get() call returns a new ActivityInjectorFactory built from the held component's own
 * component field, and no factory is cached between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    ActivityInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ActivityInjectorFactory(component.component);
    }
}
