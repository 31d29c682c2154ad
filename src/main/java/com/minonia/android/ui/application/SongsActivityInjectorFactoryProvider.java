package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class SongsActivityInjectorFactoryProvider implements InstanceProvider<Object>
{
    final ApplicationComponentImpl component;

    SongsActivityInjectorFactoryProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        // Each call returns a newly built factory, and all of them are backed by one
        // componentHolder.
        return new SongsActivityInjectorFactory(component.componentHolder);
    }
}
