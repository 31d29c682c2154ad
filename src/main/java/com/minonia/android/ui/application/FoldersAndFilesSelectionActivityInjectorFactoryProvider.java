/*
 * Each get() call creates a new FoldersAndFilesSelectionActivityInjectorFactory from the
 * applicationComponent field of the component captured at construction. Nothing is cached, and the
 * Object result needs a cast at the caller.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class FoldersAndFilesSelectionActivityInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    FoldersAndFilesSelectionActivityInjectorFactoryProvider(final ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final Object get()
    {
        return new FoldersAndFilesSelectionActivityInjectorFactory(component.applicationComponent);
    }
}
