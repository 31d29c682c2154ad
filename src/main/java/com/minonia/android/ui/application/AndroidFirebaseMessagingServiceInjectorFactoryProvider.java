/*
 * Hands out a new AndroidFirebaseMessagingServiceInjectorFactory per get call, passing it the
 * component's injectorRegistry as read at call time, so callers never share one factory through
 * this provider.
 */
package com.minonia.android.ui.application;

final class AndroidFirebaseMessagingServiceInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    AndroidFirebaseMessagingServiceInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new AndroidFirebaseMessagingServiceInjectorFactory(this.component.injectorRegistry);
    }
}
