/*
 * Each get() builds a fresh SinglePermissionActivityFactory from the component's parentComponent,
 * which is read at call time.
 */
package com.minonia.android.ui.application;

final class SinglePermissionActivityFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    @Override
    public final Object get() {
        return new SinglePermissionActivityFactory(this.component.parentComponent);
    }

    SinglePermissionActivityFactoryProvider(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
