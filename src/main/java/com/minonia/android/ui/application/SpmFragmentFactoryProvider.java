/*
 * Each get() call creates a new SpmFragmentFactory from the held component's applicationComponent
 * field. Nothing is cached, and the result is typed as Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SpmFragmentFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    SpmFragmentFactoryProvider(final ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final Object get()
    {
        return new SpmFragmentFactory(component.applicationComponent);
    }
}
