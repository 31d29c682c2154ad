/*
 * Builds the injector for a NotificationSettingsDisabledFragment, passing along the application
 * component held by this factory.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsDisabledFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class NotificationSettingsDisabledFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    NotificationSettingsDisabledFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The instance is cast and null-checked so that a wrong or missing argument fails here;
        // the injector itself depends only on the component.
        Objects.requireNonNull((NotificationSettingsDisabledFragment) instance);
        return new NotificationSettingsDisabledFragmentInjector((ApplicationComponent) this.component);
    }
}
