package com.minonia.android.ui.application;

import dagger.internal.Factory;

/**
 * Every get() call returns a new UsSubcomponentFactory over component.component; nothing is
 * cached.
 */
final class UsSubcomponentFactoryProvider implements Factory<Object> {
    final ApplicationComponentImpl component;

    UsSubcomponentFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new UsSubcomponentFactory(this.component.component);
    }
}
