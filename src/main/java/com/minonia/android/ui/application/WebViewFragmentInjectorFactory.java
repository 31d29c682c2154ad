/*
 * Creates the WebViewFragment member injector. create() checks its argument and returns a new
 * injector bound to the component given at construction.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class WebViewFragmentInjectorFactory implements AndroidInjector.Factory {
    /**
     * Held for the factory's lifetime and passed unchanged to each injector that create() returns.
     */
    private final ApplicationComponentImpl component;

    WebViewFragmentInjectorFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Only a non-null WebViewFragment passes. The injector is built from the component alone.
        Objects.requireNonNull((WebViewFragment) instance);
        return new WebViewFragmentInjector(this.component);
    }
}
