/*
 * Each get call returns a new ServerFlashbacksDetailFragmentInjectorFactory built from the held
 * component's applicationComponent field; no factory is kept or reused between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ServerFlashbacksDetailFragmentInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;

    ServerFlashbacksDetailFragmentInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ServerFlashbacksDetailFragmentInjectorFactory(component.applicationComponent);
    }
}
