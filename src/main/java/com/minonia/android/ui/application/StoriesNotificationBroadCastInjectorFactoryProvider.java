/*
 * Each get() returns a new StoriesNotificationBroadCastInjectorFactory constructed from the stored
 * component's application context; no instance is kept between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class StoriesNotificationBroadCastInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    StoriesNotificationBroadCastInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new StoriesNotificationBroadCastInjectorFactory(this.component.applicationContext);
    }
}
