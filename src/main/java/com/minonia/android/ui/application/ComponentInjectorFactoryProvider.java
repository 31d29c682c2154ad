/*
 * Each get() builds a new ComponentInjectorFactory from the applicationComponentImpl field of the
 * stored component rather than from the component itself.
 */
package com.minonia.android.ui.application;

final class ComponentInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    ComponentInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new ComponentInjectorFactory(this.component.applicationComponentImpl);
    }
}
