/*
 * Provider whose get builds a new AppPreferences from the component's componentHolder on every
 * call, so it keeps no cached instance.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class AppPreferencesProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    AppPreferencesProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        return new AppPreferences(component.componentHolder);
    }
}
