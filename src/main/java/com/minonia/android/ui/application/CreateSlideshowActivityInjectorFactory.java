/*
 * Builds the Dagger injector for a CreateSlideshowActivity, using only the shared application
 * component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class CreateSlideshowActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    CreateSlideshowActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException for any other type, and requireNonNull rejects null;
        // beyond that check, the instance plays no part in building the injector.
        Objects.requireNonNull((CreateSlideshowActivity) instance);
        return new CreateSlideshowActivityInjector((ApplicationComponent) this.component);
    }
}
