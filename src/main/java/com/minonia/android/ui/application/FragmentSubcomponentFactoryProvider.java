package com.minonia.android.ui.application;

import javax.inject.Provider;

/**
 * Each get() call hands out a fresh FragmentSubcomponentFactory, and instances are never cached
 * here.
 */
final class FragmentSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    FragmentSubcomponentFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new FragmentSubcomponentFactory(this.component.component);
    }
}
