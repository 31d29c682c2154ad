/*
 * Each get() call builds a new DialogTitleInjectorFactory from the stored component's
 * applicationComponent field. Nothing is cached, and the result is typed as Object, so callers
 * must cast it.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class DialogTitleInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    DialogTitleInjectorFactoryProvider(final ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final Object get()
    {
        return new DialogTitleInjectorFactory(component.applicationComponent);
    }
}
