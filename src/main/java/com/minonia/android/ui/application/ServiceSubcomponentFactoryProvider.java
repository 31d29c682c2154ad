/*
 * Each get() constructs a new ServiceSubcomponentFactory on the component's parentComponent, read
 * when get() is invoked.
 */
package com.minonia.android.ui.application;

final class ServiceSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    @Override
    public final Object get() {
        return new ServiceSubcomponentFactory(this.component.parentComponent);
    }

    ServiceSubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
