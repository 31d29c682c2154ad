/*
 * Builds the injector for a ConsentConnectingActivity, returning a new
 * ConsentConnectingActivityInjector over the held component on each create call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.ConsentConnectingActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class ConsentConnectingActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ConsentConnectingActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // A wrong type fails the cast and null fails requireNonNull, before any injector exists.
        // The activity is only checked, not passed on.
        Objects.requireNonNull((ConsentConnectingActivity) object);
        return new ConsentConnectingActivityInjector((ApplicationComponent) this.component);
    }
}
