/*
 * Creates the injector factory for AppUpdateActivity. It checks that the argument is a non-null
 * AppUpdateActivity, then returns a members injector built only from the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class AppUpdateActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    AppUpdateActivityInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object arg) {
        // The cast throws ClassCastException for any other type, before the null check runs.
        AppUpdateActivity activity = (AppUpdateActivity) arg;
        Objects.requireNonNull(activity);
        return new AppUpdateActivityMembersInjector(this.component);
    }
}
