/*
 * Provider whose get returns a new TbInjectorFactory built from the component's componentHolder,
 * with no instance reused.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class TbInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    TbInjectorFactoryProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        return new TbInjectorFactory(component.componentHolder);
    }
}
