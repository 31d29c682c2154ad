/*
 * Provider that builds a new SongsActivityInjectorFactory from the component's componentHolder
 * each time get is called.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SongsActivityInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    SongsActivityInjectorFactoryProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        return new SongsActivityInjectorFactory(component.componentHolder);
    }
}
