/*
 * Its get builds a new MusicSubcomponentFactory on each call, using the component's
 * applicationComponentImpl field rather than the component itself.
 */
package com.minonia.android.ui.application;

/**
 * Supplies MusicSubcomponentFactory instances.
 */
final class MusicSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    MusicSubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new MusicSubcomponentFactory(component.applicationComponentImpl);
    }
}
