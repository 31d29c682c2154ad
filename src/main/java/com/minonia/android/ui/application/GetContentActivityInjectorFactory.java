/*
 * Builds the injector for a GetContentActivity, handing it the application component this factory
 * holds.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class GetContentActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    GetContentActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast and null check reject wrong input before any injector exists; the instance is
        // then ignored, since the injector needs only the component.
        Objects.requireNonNull((GetContentActivity) instance);
        return new GetContentActivityInjector((ApplicationComponent) this.component);
    }
}
