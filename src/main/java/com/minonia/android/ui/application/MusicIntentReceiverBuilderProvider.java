/*
 * Each get() call returns a fresh MusicIntentReceiverBuilder wired to the held component's
 * applicationComponent field. No instance is kept between calls, and the result is typed as
 * Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class MusicIntentReceiverBuilderProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    MusicIntentReceiverBuilderProvider(final ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final Object get()
    {
        return new MusicIntentReceiverBuilder(component.applicationComponent);
    }
}
