/*
 * Provider whose get builds a new SettingsProviderInjectorFactory from the component's
 * componentHolder on every call, with no caching.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SettingsProviderInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    SettingsProviderInjectorFactoryProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        return new SettingsProviderInjectorFactory(component.componentHolder);
    }
}
