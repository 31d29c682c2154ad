package com.minonia.android.ui.application;

final class ActivityModuleSubcomponentFactoryProvider implements q50.a_2<Object> {
    final AppComponent component;

    ActivityModuleSubcomponentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Each get() yields a new factory built on the shared injectorRegistry.
        return new ActivityModuleSubcomponentFactory(this.component.injectorRegistry);
    }
}
