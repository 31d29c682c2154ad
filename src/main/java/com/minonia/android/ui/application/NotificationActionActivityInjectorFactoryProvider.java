/*
 * Each get() call returns a new NotificationActionActivityInjectorFactory, built from the held
 * component's own component field rather than from the wrapper.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class NotificationActionActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    NotificationActionActivityInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new NotificationActionActivityInjectorFactory(component.component);
    }
}
