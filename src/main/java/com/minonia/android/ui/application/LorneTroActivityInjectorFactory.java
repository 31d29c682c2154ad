/*
 * Builds the injector for a LorneTroActivity. The cast rejects other types, requireNonNull rejects
 * null, and the activity is then handed on together with the component and a module.
 */
package com.minonia.android.ui.application;

import com.minonia.android.screenshots.view.LorneTroActivity;

import dagger.android.AndroidInjector;
import modules.ProvidersModule;

import java.util.Objects;

final class LorneTroActivityInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    LorneTroActivityInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        obj = (LorneTroActivity)obj;
        Objects.requireNonNull(obj);
        // A new ProvidersModule is made on every create call, so no two injectors built here share
        // a module instance.
        return new LorneTroActivityMembersInjector(component, new ProvidersModule(), ((LorneTroActivity) (obj)));
    }
}
