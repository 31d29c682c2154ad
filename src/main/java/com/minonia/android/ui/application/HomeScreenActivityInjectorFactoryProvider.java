/*
 * Creates a HomeScreenActivityInjectorFactory from the component's parentComponent each time get
 * is called, returning it as an untyped Object.
 */
package com.minonia.android.ui.application;

final class HomeScreenActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {

    final ApplicationComponent component;

    HomeScreenActivityInjectorFactoryProvider(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new HomeScreenActivityInjectorFactory(component.parentComponent);
    }
}
