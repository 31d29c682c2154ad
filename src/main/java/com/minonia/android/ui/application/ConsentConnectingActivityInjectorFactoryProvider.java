/*
 * On each get, builds a new ConsentConnectingActivityInjectorFactory from the component's
 * parentComponent and returns it as a plain Object, so callers must cast it before use.
 */
package com.minonia.android.ui.application;

final class ConsentConnectingActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {

    final ApplicationComponent component;

    ConsentConnectingActivityInjectorFactoryProvider(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new ConsentConnectingActivityInjectorFactory(component.parentComponent);
    }
}
