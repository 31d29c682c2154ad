/*
 * Returns a GeniusActivityMembersInjector bound to the shared component once the instance is
 * checked.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.genius.GeniusActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class GeniusActivityFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    GeniusActivityFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The cast accepts only a GeniusActivity or null, and requireNonNull then turns null into
        // NullPointerException.
        Objects.requireNonNull((GeniusActivity) instance);
        return new GeniusActivityMembersInjector(this.component);
    }
}
