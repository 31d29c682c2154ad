/*
 * Builds the injector for a MiniMusicPlayerFragment from the shared application component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.music.MiniMusicPlayerFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class MiniMusicPlayerFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    MiniMusicPlayerFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The argument is only checked to be a non-null MiniMusicPlayerFragment; each call returns
        // a new injector built around the same component.
        Objects.requireNonNull((MiniMusicPlayerFragment) instance);
        return new MiniMusicPlayerFragmentInjector((ApplicationComponent) this.component);
    }
}
