/*
 * Turns a RoamingActivity into a RoamingActivityInjector that reads its dependencies from the
 * ApplicationComponent given at construction.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.RoamingActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class RoamingActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    RoamingActivityInjectorFactory(ApplicationComponent appComponent) {this.component = appComponent;}

    @Override
    public AndroidInjector create(Object roamingActivity) {
        // A wrong type throws ClassCastException and a null throws NullPointerException, so an
        // injector is returned only for a real RoamingActivity.
        Objects.requireNonNull((RoamingActivity)roamingActivity);
        return new RoamingActivityInjector(component);
    }
}
