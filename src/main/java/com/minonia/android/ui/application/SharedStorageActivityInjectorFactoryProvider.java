/*
 * Provider that returns a new SharedStorageActivityInjectorFactory, made from the component's
 * componentHolder, on every get call. Nothing is cached.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SharedStorageActivityInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    SharedStorageActivityInjectorFactoryProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        return new SharedStorageActivityInjectorFactory(component.componentHolder);
    }
}
