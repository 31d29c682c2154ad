/*
 * Each get() creates a new MusicViewPagerInjectorFactory from the component's inner component
 * field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class MusicViewPagerInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    MusicViewPagerInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Each call allocates a new factory, and nothing is cached here.
     */
    @Override
    public final Object get() {
        return new MusicViewPagerInjectorFactory(component.component);
    }
}
