/*
 * Returns a new CastNotificationServiceInjectorFactory on every get(). It is made from the stored
 * component's applicationComponentImpl field, not from the stored component itself.
 */
package com.minonia.android.ui.application;

final class CastNotificationServiceInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    CastNotificationServiceInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new CastNotificationServiceInjectorFactory(this.component.applicationComponentImpl);
    }
}
