package com.minonia.android.ui.application;

import inject.InstanceProvider;

final class ObjectProviderL implements InstanceProvider<Object> {
    final ApplicationComponent component;

    ObjectProviderL(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        // Each get() builds a new factory bound to selfReference and never caches one.
        return new TaggingOptInFragmentInjectorFactory(this.component.selfReference);
    }
}
