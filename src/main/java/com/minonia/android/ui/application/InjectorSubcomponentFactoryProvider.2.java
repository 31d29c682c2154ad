package com.minonia.android.ui.application;

import provider.Provider;

final class InjectorSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    InjectorSubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Builds a new factory on every call from the inner component, so no factory is cached
        // here.
        return new InjectorSubcomponentFactory(component.component);
    }
}
