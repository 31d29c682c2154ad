/*
 * Builds injectors for HomeScreenActivity instances. Each call returns a new
 * HomeScreenActivityMembersInjector that is built only from the shared application component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.uxrefreshia.lorsavex.HomeScreenActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class HomeScreenActivityInjectorFactory implements AndroidInjector.Factory<Object> {
    private final ApplicationComponent component;

    HomeScreenActivityInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // An activity of another type fails the cast, and null fails requireNonNull, before any
        // injector is created. The activity is not kept.
        Objects.requireNonNull((HomeScreenActivity) instance);
        return new HomeScreenActivityMembersInjector(component);
    }
}
