/*
 * Each get() constructs a new MyAccountFragmentInjectorFactory around the component's
 * parentComponent, so that field must be set before the first call.
 */
package com.minonia.android.ui.application;

final class MyAccountFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    @Override
    public final Object get() {
        return new MyAccountFragmentInjectorFactory(this.component.parentComponent);
    }

    MyAccountFragmentInjectorFactoryProvider(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
