package com.minonia.android.ui.application;

import inject.InstanceProvider;

final class ObjectProviderN implements InstanceProvider<Object> {
    final ApplicationComponent component;

    ObjectProviderN(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        // Each get() builds a new factory bound to selfReference and never caches one.
        return new SourcesSelectionActivityInjectorFactory(this.component.selfReference);
    }
}
