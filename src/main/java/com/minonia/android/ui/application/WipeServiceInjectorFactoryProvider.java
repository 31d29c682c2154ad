/*
 * A javax.inject Provider whose get returns a new WipeServiceInjectorFactory on each call, built
 * from the component's applicationComponentImpl field.
 */
package com.minonia.android.ui.application;

final class WipeServiceInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    WipeServiceInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new WipeServiceInjectorFactory(component.applicationComponentImpl);
    }
}
