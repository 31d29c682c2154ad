/*
 * Each get() call builds a new PwaViewSubcomponentFactory from the stored component's
 * applicationComponent field. No instance is retained, and callers must cast the Object result.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PwaViewSubcomponentFactoryProvider implements Provider<Object>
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
