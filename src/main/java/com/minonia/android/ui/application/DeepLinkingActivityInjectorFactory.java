/*
 * Builds the injector for a DeepLinkingActivity, returning a new DeepLinkingActivityInjector tied
 * to the held component on each create call.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.deeplinks.ui.DeepLinkingActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DeepLinkingActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    DeepLinkingActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // A wrong type fails the cast and null fails requireNonNull. The activity is checked but
        // never handed to the injector.
        Objects.requireNonNull((DeepLinkingActivity) object);
        return new DeepLinkingActivityInjector(this.component);
    }
}
