/*
 * Dagger Factory whose get creates a new PrivateFolderActivityInjectorFactory per call, passing
 * the component field of the ApplicationComponentImpl held since construction.
 */
package com.minonia.android.ui.application;

import dagger.internal.Factory;

final class PrivateFolderActivityInjectorFactoryProvider implements Factory<Object> {
    final ApplicationComponentImpl component;

    PrivateFolderActivityInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new PrivateFolderActivityInjectorFactory(this.component.component);
    }
}
