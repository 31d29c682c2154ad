/*
 * Each get() call returns a fresh StoriesLocationReminderFragmentFactory built from the stored
 * component's applicationComponent field. Nothing is cached, and callers must cast the Object
 * result.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class StoriesLocationReminderFragmentFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    StoriesLocationReminderFragmentFactoryProvider(final ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final Object get()
    {
        return new StoriesLocationReminderFragmentFactory(component.applicationComponent);
    }
}
