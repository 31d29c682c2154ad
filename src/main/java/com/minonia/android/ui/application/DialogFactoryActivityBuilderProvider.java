package com.minonia.android.ui.application;

import providers.DependencyProvider;

final class DialogFactoryActivityBuilderProvider implements DependencyProvider<Object> {
     final ApplicationComponentImpl component;

    DialogFactoryActivityBuilderProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // The new builder receives the component's applicationComponentImpl field, not this
        // component.
        return new DialogFactoryActivityBuilder(component.applicationComponentImpl);
    }
}
