package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class SettingsProviderInjectorFactoryProvider implements InstanceProvider<Object>
{
    final ApplicationComponentImpl component;

    SettingsProviderInjectorFactoryProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        // A new factory is created per call. Repeated calls never return the same object.
        return new SettingsProviderInjectorFactory(component.componentHolder);
    }
}
