/*
 * Provider that creates a new BottomBarActivityMembersInjectorFactory from the component's
 * componentHolder each time get is called. Nothing is kept between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class BottomBarActivityMembersInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    BottomBarActivityMembersInjectorFactoryProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        return new BottomBarActivityMembersInjectorFactory(component.componentHolder);
    }
}
