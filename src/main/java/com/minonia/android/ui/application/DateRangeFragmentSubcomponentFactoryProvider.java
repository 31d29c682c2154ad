package com.minonia.android.ui.application;

final class DateRangeFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    final AppComponent component;

    DateRangeFragmentSubcomponentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Returns a new factory every time, and each one wraps the same injectorRegistry.
        return new DateRangeFragmentSubcomponentFactory(this.component.injectorRegistry);
    }
}
