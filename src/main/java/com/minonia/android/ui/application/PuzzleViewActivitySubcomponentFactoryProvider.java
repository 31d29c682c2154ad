/*
 * Each get() call returns a new PuzzleViewActivitySubcomponentFactory built from the held
 * component's applicationComponent field. Nothing is reused between calls, and the result is typed
 * as Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PuzzleViewActivitySubcomponentFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    PuzzleViewActivitySubcomponentFactoryProvider(final ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final Object get()
    {
        return new PuzzleViewActivitySubcomponentFactory(component.applicationComponent);
    }
}
