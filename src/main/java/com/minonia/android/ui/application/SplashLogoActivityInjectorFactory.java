/*
 * Builds the injector for a SplashLogoActivity. create checks type and nullness, then returns a
 * new SplashLogoActivityInjector holding only the component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.SplashLogoActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SplashLogoActivityInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    SplashLogoActivityInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        // The cast fails for other types. Null passes it and is rejected on the next line.
        obj = (SplashLogoActivity)obj;
        Objects.requireNonNull(obj);
        return new SplashLogoActivityInjector(component);
    }
}
