/*
 * Creates the injector for a MainMenuActivity. create throws NullPointerException on a null
 * activity, but the MainMenuActivityInjector it returns is built from the component alone and
 * keeps no reference to the activity.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class MainMenuActivitySubcomponentFactory implements AndroidInjector.Factory<MainMenuActivity>
{
    private final ApplicationComponentImpl component;

    MainMenuActivitySubcomponentFactory(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public AndroidInjector<MainMenuActivity> create(final MainMenuActivity actualInstance) {
        Objects.requireNonNull(actualInstance);
        return new MainMenuActivityInjector(component);
    }
}
