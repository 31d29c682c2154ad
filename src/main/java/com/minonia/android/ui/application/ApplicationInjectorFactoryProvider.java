package com.minonia.android.ui.application;

import providers.DependencyProvider;

/**
 * Every call constructs a new factory instead of reusing one. The result is typed as Object.
 */
final class ApplicationInjectorFactoryProvider implements DependencyProvider<Object> {
     final ApplicationComponentImpl component;

    ApplicationInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ApplicationInjectorFactory(component.applicationComponentImpl);
    }
}
