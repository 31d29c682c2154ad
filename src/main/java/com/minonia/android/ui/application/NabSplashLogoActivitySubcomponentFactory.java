/*
 * Creates the injector for a NabSplashLogoActivity. create rejects a null activity with
 * NullPointerException; the returned NabSplashLogoActivityInjector is built only from the
 * component and does not hold the activity.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class NabSplashLogoActivitySubcomponentFactory implements AndroidInjector.Factory<NabSplashLogoActivity>
{
    private final ApplicationComponentImpl component;

    NabSplashLogoActivitySubcomponentFactory(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public AndroidInjector<NabSplashLogoActivity> create(final NabSplashLogoActivity actualInstance) {
        Objects.requireNonNull(actualInstance);
        return new NabSplashLogoActivityInjector(component);
    }
}
