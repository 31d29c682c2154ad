package com.minonia.android.ui.application;

final class SslErrorDialogSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    SslErrorDialogSubcomponentFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Each get() returns a new factory over the component's injectorRegistry.
        return new SslErrorDialogSubcomponentFactory(this.component.injectorRegistry);
    }
}
