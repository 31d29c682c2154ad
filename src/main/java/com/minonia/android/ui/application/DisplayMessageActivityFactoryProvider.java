package com.minonia.android.ui.application;

import providers.DependencyProvider;

final class DisplayMessageActivityFactoryProvider implements DependencyProvider<Object> {
     final ApplicationComponentImpl component;

    DisplayMessageActivityFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Builds from component.applicationComponentImpl rather than from the component held here.
        return new DisplayMessageActivityFactory(component.applicationComponentImpl);
    }
}
