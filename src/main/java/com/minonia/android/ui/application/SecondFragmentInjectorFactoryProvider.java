package com.minonia.android.ui.application;

import providers.DependencyProvider;

final class SecondFragmentInjectorFactoryProvider implements DependencyProvider<Object> {
     final ApplicationComponentImpl component;

    SecondFragmentInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Hands the factory the component's applicationComponentImpl field, not this component
        // itself.
        return new SecondFragmentInjectorFactory(component.applicationComponentImpl);
    }
}
