package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class BottomBarActivityMembersInjectorFactoryProvider implements InstanceProvider<Object>
{
    final ApplicationComponentImpl component;

    BottomBarActivityMembersInjectorFactoryProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        // Nothing is cached here. Each get() constructs a new factory from the shared
        // componentHolder.
        return new BottomBarActivityMembersInjectorFactory(component.componentHolder);
    }
}
