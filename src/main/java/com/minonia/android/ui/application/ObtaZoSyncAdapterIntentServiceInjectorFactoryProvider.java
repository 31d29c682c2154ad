/*
 * Supplies an ObtaZoSyncAdapterIntentServiceInjectorFactory through the javax.inject.Provider
 * interface. The factory is built on the component's parentComponent, which is read at get() time
 * rather than at construction, so it must already be set by then.
 */
package com.minonia.android.ui.application;

/**
 * Each get() call builds a new ObtaZoSyncAdapterIntentServiceInjectorFactory from the
 * parentComponent.
 */
final class ObtaZoSyncAdapterIntentServiceInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    @Override
    public final Object get() {
        return new ObtaZoSyncAdapterIntentServiceInjectorFactory(this.component.parentComponent);
    }

    ObtaZoSyncAdapterIntentServiceInjectorFactoryProvider(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
