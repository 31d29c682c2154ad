/*
 * Builds the injector for an ExternalSearchActivity, returning a new
 * ExternalSearchActivityInjector tied to the held component on each create call.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.assistantlink.ExternalSearchActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class ExternalSearchActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ExternalSearchActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // A wrong type fails the cast and null fails requireNonNull. The activity is checked but
        // never handed to the injector.
        Objects.requireNonNull((ExternalSearchActivity) object);
        return new ExternalSearchActivityInjector(this.component);
    }
}
