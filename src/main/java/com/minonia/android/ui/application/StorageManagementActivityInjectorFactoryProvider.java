/*
 * Each get() call returns a new StorageManagementActivityInjectorFactory, built from the held
 * component's own component field rather than from the wrapper.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class StorageManagementActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    StorageManagementActivityInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new StorageManagementActivityInjectorFactory(component.component);
    }
}
