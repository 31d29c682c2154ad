/*
 * Returns a UiDeveloperOptionsActivityInjector bound to the stored component. The activity
 * argument is only checked for type and null, each failure throwing, and it is not handed to the
 * injector.
 */
package com.minonia.android.ui.application;

import com.minonia.android.devoptions.UiDeveloperOptionsActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class UiDeveloperOptionsActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    UiDeveloperOptionsActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        Objects.requireNonNull((UiDeveloperOptionsActivity) instance);
        return new UiDeveloperOptionsActivityInjector(this.component);
    }
}
