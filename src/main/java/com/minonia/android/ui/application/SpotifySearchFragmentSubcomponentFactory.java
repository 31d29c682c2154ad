/*
 * Builds the injector for SpotifySearchFragment instances. Unlike the component-only factories
 * beside it, create passes the checked fragment itself and a new GeniusModule to each
 * SpotifySearchFragmentMembersInjector, so every injector is tied to one fragment.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import analytics.GeniusModule;
import app.slideshow.music.SpotifySearchFragment;

import java.util.Objects;

final class SpotifySearchFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    SpotifySearchFragmentSubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object o) {
        SpotifySearchFragment instance = (SpotifySearchFragment) o;
        // Null is stopped here, after the cast, so the injector never receives a null fragment.
        Objects.requireNonNull(instance);
        return new SpotifySearchFragmentMembersInjector((ApplicationComponent) component, new GeniusModule(), instance);
    }
}
