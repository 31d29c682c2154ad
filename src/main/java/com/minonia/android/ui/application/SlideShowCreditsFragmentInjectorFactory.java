/*
 * Builds the injector for a SlideShowCreditsFragment. The argument is only validated, and the
 * returned object is a LogFieldInjector made from the component alone.
 */
package com.minonia.android.ui.application;

import app.settings.client.SlideShowCreditsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SlideShowCreditsFragmentInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    SlideShowCreditsFragmentInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        // Rejects other types with ClassCastException. A null argument passes here and is stopped
        // by requireNonNull.
        obj = (SlideShowCreditsFragment)obj;
        Objects.requireNonNull(obj);
        return new LogFieldInjector(component);
    }
}
