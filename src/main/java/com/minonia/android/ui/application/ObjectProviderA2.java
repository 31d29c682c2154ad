/*
 * Provider whose get builds a new OhInjectorFactory on every call, from the component's
 * applicationComponent field.
 */
package com.minonia.android.ui.application;

final class ObjectProviderA2 implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    ObjectProviderA2(ApplicationComponent appComp) {
        component = appComp;
    }

    @Override
    public final Object get()
    {
        return new OhInjectorFactory(component.applicationComponent);
    }
}
