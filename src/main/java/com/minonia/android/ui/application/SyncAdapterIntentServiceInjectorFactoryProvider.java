/*
 * Returns a fresh SyncAdapterIntentServiceInjectorFactory on each get(), made from the stored
 * component's applicationComponentImpl field rather than from the component.
 */
package com.minonia.android.ui.application;

final class SyncAdapterIntentServiceInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    SyncAdapterIntentServiceInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new SyncAdapterIntentServiceInjectorFactory(this.component.applicationComponentImpl);
    }
}
