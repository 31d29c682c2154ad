/*
 * Each get() call creates a new PlayNowActivitySubcomponentFactory from the applicationComponent
 * field of the component given at construction. Nothing is cached, and the return type is Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PlayNowActivitySubcomponentFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    PlayNowActivitySubcomponentFactoryProvider(final ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final Object get()
    {
        return new PlayNowActivitySubcomponentFactory(component.applicationComponent);
    }
}
