/*
 * Creates a new AboutActivityInjectorFactory on every get call from the component's
 * parentComponent, not from the component itself, and returns it typed only as Object.
 */
package com.minonia.android.ui.application;

final class AboutActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {

    final ApplicationComponent component;

    AboutActivityInjectorFactoryProvider(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new AboutActivityInjectorFactory(component.parentComponent);
    }
}
