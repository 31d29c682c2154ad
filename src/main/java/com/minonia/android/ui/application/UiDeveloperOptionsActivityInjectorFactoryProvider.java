package com.minonia.android.ui.application;

import dagger.internal.Factory;

/**
 * Each get() call builds a new UiDeveloperOptionsActivityInjectorFactory bound to
 * component.component; nothing is cached.
 */
final class UiDeveloperOptionsActivityInjectorFactoryProvider implements Factory<Object> {
    final ApplicationComponentImpl component;

    UiDeveloperOptionsActivityInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new UiDeveloperOptionsActivityInjectorFactory(this.component.component);
    }
}
