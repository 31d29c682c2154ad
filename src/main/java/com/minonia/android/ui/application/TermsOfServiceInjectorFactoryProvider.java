package com.minonia.android.ui.application;

final class TermsOfServiceInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    TermsOfServiceInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Every get() builds a new factory around the component's injectorRegistry; nothing is
        // cached.
        return new TermsOfServiceInjectorFactory(this.component.injectorRegistry);
    }
}
