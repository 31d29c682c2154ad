/*
 * Each get() call creates a new SplashConnectingActivityInjectorFactory from the component's inner
 * component field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SplashConnectingActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    SplashConnectingActivityInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Nothing is cached, and the result is typed as Object, so callers must cast it.
     */
    @Override
    public final Object get() {
        return new SplashConnectingActivityInjectorFactory(component.component);
    }
}
