package com.minonia.android.ui.application;

import providers.InstanceProvider;

/**
 * Each call to get() makes a new factory built on component.applicationComponent, with no caching.
 */
final class ServerFlashbacksDetailFragmentInjectorFactoryProvider implements InstanceProvider<Object> {
    final ApplicationComponent component;

    ServerFlashbacksDetailFragmentInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ServerFlashbacksDetailFragmentInjectorFactory(component.applicationComponent);
    }
}
