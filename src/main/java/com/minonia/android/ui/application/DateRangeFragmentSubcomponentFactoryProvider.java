/*
 * Builds a new DateRangeFragmentSubcomponentFactory on each get call from the component's
 * injectorRegistry, read when get runs, so no factory is shared through this provider.
 */
package com.minonia.android.ui.application;

final class DateRangeFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    DateRangeFragmentSubcomponentFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new DateRangeFragmentSubcomponentFactory(this.component.injectorRegistry);
    }
}
