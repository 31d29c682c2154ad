/*
 * Builds the injector for a TermsOfService instance. create verifies type and nullness, then
 * returns a new TermsOfServiceInjector tied to the component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.TermsOfService;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class TermsOfServiceInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    TermsOfServiceInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        // Other types fail this cast. Null passes it and throws in requireNonNull.
        obj = (TermsOfService)obj;
        Objects.requireNonNull(obj);
        return new TermsOfServiceInjector(component);
    }
}
