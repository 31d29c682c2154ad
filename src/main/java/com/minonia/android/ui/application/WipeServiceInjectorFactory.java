/*
 * Builds the injector for a WipeService. create checks the argument, then returns a new
 * WipeServiceInjector that holds only the component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.logout.WipeService;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class WipeServiceInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    WipeServiceInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        // Other types fail the cast, and null is rejected by requireNonNull.
        obj = (WipeService)obj;
        Objects.requireNonNull(obj);
        return new WipeServiceInjector(component);
    }
}
