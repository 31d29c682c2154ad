package com.minonia.android.ui.application;

import provision.InstanceProvider;

/**
 * Every get() creates a new PwaViewSubcomponentFactory over the application component. No instance
 * is shared.
 */
final class PwaViewSubcomponentFactoryProvider implements InstanceProvider<Object>
{
    final ApplicationComponentImpl component;

    PwaViewSubcomponentFactoryProvider(final ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final Object get()
    {
        return new PwaViewSubcomponentFactory(component.applicationComponent);
    }
}
