package com.minonia.android.ui.application;

final class ServerFlashbacksFragmentFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    ServerFlashbacksFragmentFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Returns a new factory per get(), backed by the component-wide injectorRegistry.
        return new ServerFlashbacksFragmentFactory(this.component.injectorRegistry);
    }
}
