package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class AppPreferencesProvider implements InstanceProvider<Object>
{
    final ApplicationComponentImpl component;

    AppPreferencesProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        // This builds a fresh AppPreferences per call. The instances share only the component's
        // componentHolder.
        return new AppPreferences(component.componentHolder);
    }
}
