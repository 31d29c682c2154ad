/*
 * Provider that builds a new SettingsStore from the component's componentHolder for each get call.
 * It keeps no instance.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SettingsStoreProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    SettingsStoreProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        return new SettingsStore(component.componentHolder);
    }
}
