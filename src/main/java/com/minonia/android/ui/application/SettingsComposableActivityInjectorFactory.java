/*
 * Builds the injector for a SettingsComposableActivity. create validates the argument's type and
 * nullness, then returns a new SettingsComposableActivityInjector built only from the component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.uxrefreshia.lorsavex.screens.settings.SettingsComposableActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SettingsComposableActivityInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    SettingsComposableActivityInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        // The cast throws ClassCastException for other types. Null slips past it and fails in
        // requireNonNull.
        obj = (SettingsComposableActivity)obj;
        Objects.requireNonNull(obj);
        return new SettingsComposableActivityInjector(component);
    }
}
