/*
 * Builds the injector for ThemesFragment instances. create checks the argument, then returns a new
 * ContentMembersInjector built from the component's own component field rather than from the
 * stored component.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.state.ThemesFragment;

import java.util.Objects;

final class ThemesFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ThemesFragmentSubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        Objects.requireNonNull((ThemesFragment) instance);
        return new ContentMembersInjector(component.component);
    }
}
