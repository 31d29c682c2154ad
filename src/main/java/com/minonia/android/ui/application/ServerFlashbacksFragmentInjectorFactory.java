package com.minonia.android.ui.application;

import com.minonia.android.features.flashbacks.views.ServerFlashbacksFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Builds the injector for ServerFlashbacksFragment. The fragment is only type-checked; the injector
 * keeps nothing but the component.
 */
final class ServerFlashbacksFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ServerFlashbacksFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        Objects.requireNonNull((ServerFlashbacksFragment) instance);
        return new ServerFlashbacksFragmentInjector(this.component);
    }
}
