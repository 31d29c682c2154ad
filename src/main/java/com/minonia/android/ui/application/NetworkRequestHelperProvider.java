/*
 * Each get() call creates a new NetworkRequestHelper from the stored component's
 * applicationComponent field. No caching is done, and callers receive an Object they must cast.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class NetworkRequestHelperProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    NetworkRequestHelperProvider(final ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final Object get()
    {
        return new NetworkRequestHelper(component.applicationComponent);
    }
}
