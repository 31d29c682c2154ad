/*
 * Each get() call creates a new JoInjectorFactory2 from the component's inner component field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class JoInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    JoInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Nothing is cached, so two calls give two factories.
     */
    @Override
    public final Object get() {
        return new JoInjectorFactory2(component.component);
    }
}
