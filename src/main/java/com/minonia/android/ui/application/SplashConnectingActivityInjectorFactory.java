/*
 * Creates a SplashConnectingActivityInjector for a SplashConnectingActivity, giving it the
 * ApplicationComponent passed in when this factory was built.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.SplashConnectingActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SplashConnectingActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    SplashConnectingActivityInjectorFactory(ApplicationComponent appComponent) { this.component = appComponent; }

    @Override
    public AndroidInjector create(Object splashConnectingActivity) {
        // The cast throws ClassCastException for any other type, and requireNonNull rejects null,
        // before an injector is constructed.
        Objects.requireNonNull((SplashConnectingActivity)splashConnectingActivity);
        return new SplashConnectingActivityInjector(component);
    }
}
