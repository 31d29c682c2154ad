/*
 * Turns a UiPreferencesFragment into an injector for its members, wiring that injector to the
 * ApplicationComponent passed in at construction.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import fuji.touch.UiPreferencesFragment;

import java.util.Objects;

final class ComponentInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    ComponentInjectorFactory(ApplicationComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public AndroidInjector create(Object uiPreferencesFragment) {
        // Any other type fails the cast with ClassCastException. A null passes the cast but fails
        // requireNonNull, so no injector is created for a missing fragment.
        Objects.requireNonNull((UiPreferencesFragment)uiPreferencesFragment);
        return new UiPreferencesFragmentInjector(component);
    }
}
